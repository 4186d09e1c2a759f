package br.com.miletix.winthor.modulo38.mobile.config;

import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;

final class UrlBuilder {

	public static String serverUrl() {
		final String parte = NetUtils.serverUrl();
		return protocolo(parte) + parte + suffix(parte);
	}

	private static String suffix(String parte) {
		// Checks the trailing slash too, so "x/winthor/" is kept as is.
		return parte.endsWith("/winthor/") ? "" : "/winthor/";
	}

	private static String protocolo(String parte) {
		final String defaultProtocolo = "http://";
		return parte.startsWith(defaultProtocolo) || parte.startsWith("https://") ? ""
				: NetUtils.hasSSL() ? "https://" : defaultProtocolo;
	}
}
