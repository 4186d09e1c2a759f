/*
 * Keeps one MQTT connection per expedition activity. connect builds or reuses a Paho client
 * through ConnectionMqttMensageria, connects asynchronously, and on success subscribes to the
 * expedition-assignment topic. Arriving messages are parsed from JSON into MessageLogistica on the
 * UI thread and routed to the activity by action type. The conexaoMensageriaEmAndamento flag,
 * shared by connect and its callbacks, stops overlapping connection attempts while one is pending.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.mensageria;

import android.util.Log;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.TipoAcao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.mensageria.MensageriaProperties;
import br.com.miletix.winthor.modulo38.mobile.domain.model.mensageria.MessageLogistica;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.AbstractExpedicaoActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MensageriaServiceImpl implements MensageriaService {

	private MqttAndroidClient mqttAndroidClient;

	/**
	 * True from the moment connect starts a connection attempt until that attempt's success or
	 * failure callback runs, or until connect catches an exception.
	 */
	private boolean conexaoMensageriaEmAndamento = false;

	private final AbstractExpedicaoActivity activity;

	private ConnectionMqttMensageria connectionMqttMensageria;

	public MensageriaServiceImpl(AbstractExpedicaoActivity activity) {
		this.activity = activity;
		this.connectionMqttMensageria = new ConnectionMqttMensageria(activity);
	}

	@Override
	public void connect() {
		try {
			// A new client, with newly fetched credentials, is built only when none exists yet or
			// when the old one is disconnected with no attempt pending. A connected client is
			// kept.
			if (mqttAndroidClient == null || (!mqttAndroidClient.isConnected() && !conexaoMensageriaEmAndamento)) {
				mqttAndroidClient = connectionMqttMensageria.getMqttAndroidClient();
			}
			// Built after the client, so it uses the credentials loaded by that same or an earlier
			// getMqttAndroidClient call.
			MqttConnectOptions connectOptions = connectionMqttMensageria.getConnectOptions();

			if (!mqttAndroidClient.isConnected() && !conexaoMensageriaEmAndamento) {
				conexaoMensageriaEmAndamento = true;
				mqttAndroidClient.connect(connectOptions, activity, new IMqttActionListener() {
					@Override
					public void onSuccess(IMqttToken asyncActionToken) {
						subscribe();
						conexaoMensageriaEmAndamento = false;
					}

					@Override
					public void onFailure(IMqttToken asyncActionToken, Throwable e) {
						Log.e("Connect OnFailure", e.getMessage(), e);
						ActivityUtils.alertDialog("Não foi possível conectar ao serviço de mensageria. Para prosseguir é necessário verificar na rotina 132 o parâmetro 4123, ou o 2851. \nMotivo: " + e.getMessage(), activity);
						conexaoMensageriaEmAndamento = false;
					}
				});
			} else {
				// This branch is reached both when the client is already connected and when an
				// attempt is pending.
				Log.e("MQTT", "A conexão já está em andamento.");
			}
		} catch (Exception e) {
			// Credential-lookup or connect errors are shown to the user, and the flag is cleared
			// so a later connect can retry.
			Log.e("Connect", e.getMessage(), e);
			ActivityUtils.alertDialog(e.getMessage(), activity);
			conexaoMensageriaEmAndamento = false;
		}
	}

	private void subscribe() {
		try {
			// QoS 0 means each message is delivered at most once.
			mqttAndroidClient.subscribe(MensageriaProperties.ATRIBUICAO_EXPEDICAO_TOPIC.getValue(), 0, new IMqttMessageListener() {
				@Override
				public void messageArrived(final String topic, final MqttMessage message) throws Exception {
					// Parsing and dispatch run on the UI thread, since the handlers are activity
					// methods.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							MessageLogistica messageLogistica = converterMessage(message);
							// Unparseable messages yield null and are dropped. SEPARAR and
							// CONFERIR update the activity's filter, CANCELAR and FINALIZAR
							// trigger a notification, and any other action is ignored.
							if (messageLogistica != null) {
								if (TipoAcao.SEPARAR.equals(messageLogistica.getTipoAcao()) || TipoAcao.CONFERIR.equals(messageLogistica.getTipoAcao())) {
									activity.aplicarFiltro(messageLogistica);
								} else if (TipoAcao.CANCELAR.equals(messageLogistica.getTipoAcao()) || TipoAcao.FINALIZAR.equals(messageLogistica.getTipoAcao())) {
									activity.notificar(messageLogistica);
								}
							}
						}
					});
				}
			});
		} catch (MqttException e) {
			Log.e("Subscribe", e.getMessage(), e);
		}
	}

	/**
	 * Reads the payload's text as JSON with a new ObjectMapper for each message, logging and
	 * returning null on any parse or read error.
	 */
	private MessageLogistica converterMessage(MqttMessage message) {
		ObjectMapper mapper = new ObjectMapper();
		try {
			return mapper.readValue(message.toString(), MessageLogistica.class);
		} catch (JsonProcessingException e) {
			Log.e("converterMessage", e.getMessage(), e);
		} catch (IOException e) {
			Log.e("converterMessage", e.getMessage(), e);
		}
		return null;
	}

	@Override
	public void disconnect() {
		// Does nothing before the first connect has created a client, and disconnect errors are
		// only logged.
		if (mqttAndroidClient != null) {
			try {
				mqttAndroidClient.disconnect();
			} catch (MqttException e) {
				Log.e("Disconnect", e.getMessage(), e);
			}
		}
	}
}
