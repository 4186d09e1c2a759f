/*
 * Builds Retrofit service proxies that parse JSON with Gson, against the base URL from UrlBuilder.
 * Each create call builds a new OkHttpClient, so clients share no connections, only the cookies
 * kept in NetUtils. Interceptors run in the order they are added. The first added, which stores
 * received cookies, is outermost and sees the final response. The second attaches stored cookies
 * to each outgoing request, and logging runs innermost.
 */
package br.com.miletix.winthor.modulo38.mobile.config;

import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ClientBuilder {

	/**
	 * All three timeouts are applied in TimeUnit.MINUTES, so each is one minute.
	 */
	public static final int CONNECTION_TIMEOUT = 1;
	public static final int READ_TIMEOUT = 1;
	public static final int WRITE_TIMEOUT = 1;

	/**
	 * BODY level logs headers and full bodies; the static block below masks the cookie header
	 * values in that output.
	 */
	private static HttpLoggingInterceptor logging = new HttpLoggingInterceptor()
			.setLevel(HttpLoggingInterceptor.Level.BODY);

	static {
		logging.redactHeader("Cookie");
		logging.redactHeader("Set-Cookie");
	}

	public static <S> S create(Class<S> serviceClass) {
		return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl(UrlBuilder.serverUrl())
				.client(httpClient()).build().create(serviceClass);
	}

	private static OkHttpClient httpClient() {
		// ConnectionPool(0, 1, MINUTES) keeps no idle connections, so each request opens a fresh
		// one unless a connection is still in use.
		final OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder()
				.connectionPool(new ConnectionPool(0, 1, TimeUnit.MINUTES)).retryOnConnectionFailure(true)
				.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MINUTES)
				.readTimeout(READ_TIMEOUT, TimeUnit.MINUTES).writeTimeout(WRITE_TIMEOUT, TimeUnit.MINUTES)
				.addInterceptor(receivedCookieInterceptor()).addInterceptor(addCokkieInterceptor())
				.addInterceptor(defaultInterceptor())
				.addInterceptor(logging);
		return httpClient.build();
	}

	private static Interceptor defaultInterceptor() {
		return chain -> {
			final Response response = chain.proceed(chain.request());
			response.code();
			return response;
		};
	}

	private static Interceptor addCokkieInterceptor() {
		return chain -> {
			final Request.Builder requestBuilder = chain.request().newBuilder();
			// Works on a copy from newBuilder and adds a separate Cookie header for every value
			// that NetUtils.cookies() returns.
			Stream.of(NetUtils.cookies()).forEach(cookie -> requestBuilder.addHeader("Cookie", cookie));
			return chain.proceed(requestBuilder.build());
		};
	}

	private static Interceptor receivedCookieInterceptor() {
		return chain -> {
			final Response response = chain.proceed(chain.request());
			response.header("Connection", "keep-alive");
			// Guarda os cookies recebidos para as próximas requisições
			if (!response.headers("Set-Cookie").isEmpty()) {
				// Runs only when Set-Cookie headers arrive, so responses without them leave stored
				// cookies as they were; collecting into a set drops duplicate values.
				NetUtils.setCookies(Stream.of(response.headers("Set-Cookie")).collect(Collectors.toSet()));
			}
			return response;
		};
	}

}
