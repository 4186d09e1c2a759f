/*
 * Prepares an MQTT connection to the messaging broker. It fetches the broker credentials over
 * REST, creates a Paho Android client for a tcp URL at the fixed port with a new random client id,
 * and builds the connect options from those credentials. getMqttAndroidClient must run before
 * getConnectOptions, because it is the call that loads dadosMensageria, which the options read.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.mensageria;

import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.mensageria.DadosMensageria;
import br.com.miletix.winthor.modulo38.mobile.rest.DadosMensageriaClient;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.AbstractExpedicaoActivity;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;
import br.com.miletix.winthor.modulo38.mobile.util.ResponseUtils;

import java.util.UUID;

import org.apache.commons.lang3.Validate;
import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

import retrofit2.Response;

public class ConnectionMqttMensageria {

	public static final String PORTA_MENSAGERIA = "61616";

	public static final String ENDERECO_MENSAGERIA = NetUtils.serverIpMensageria();

	private MqttAndroidClient mqttAndroidClient;

	private final AbstractExpedicaoActivity activity;

	private DadosMensageria dadosMensageria;

	private DadosMensageriaClient dadosMensageriaClient;

	public ConnectionMqttMensageria(AbstractExpedicaoActivity activity) {
		this.activity = activity;
		this.dadosMensageriaClient = ClientBuilder.create(DadosMensageriaClient.class);
	}

	public MqttAndroidClient getMqttAndroidClient() throws Exception {
		dadosMensageria = buscar();
		// A fresh UUID on each call gives every created client a different id from the previous
		// one.
		dadosMensageria.setClientId(UUID.randomUUID().toString());
		mqttAndroidClient = new MqttAndroidClient(activity, "tcp://" + ENDERECO_MENSAGERIA + ":" + PORTA_MENSAGERIA,
				dadosMensageria.getClientId());
		return mqttAndroidClient;
	}

	public MqttConnectOptions getConnectOptions() {
		MqttConnectOptions connectOptions = new MqttConnectOptions();
		connectOptions.setAutomaticReconnect(true);
		// Uses a clean session with automatic reconnect, and the connection timeout is 60 seconds
		// in Paho's units.
		connectOptions.setCleanSession(true);
		connectOptions.setConnectionTimeout(60);
		connectOptions.setUserName(dadosMensageria.getUsername());
		connectOptions.setPassword(dadosMensageria.getPassword().toCharArray());
		return connectOptions;
	}

	/**
	 * Fetches the credentials synchronously. A non-successful response fails Validate.isTrue with
	 * the server's error text, and every failure is rethrown as a RuntimeException that carries
	 * only the message, without the original cause.
	 */
	private DadosMensageria buscar() throws Exception {
		Response<DadosMensageria> response;
		try {
			NetUtils.inMainThread();
			response = dadosMensageriaClient.buscar().execute();
			Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
			return response.body();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
}
