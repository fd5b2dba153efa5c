/*
 * Builds a TLS socket factory from an SSLContext for the given protocol. The context is
 * initialised with the supplied trust managers, no key managers and the default random source, so
 * the passed trust managers govern which server certificates are accepted.
 */
package com.tordaren.sport.rujun.community.utils;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class IgnoreSocketFactory {
    private final SSLContext ctx;

    /**
     * @param protocol e.g. "TLSv1.2"
     * @param trustManagers trust managers used to initialise the SSL context.
     */
    public IgnoreSocketFactory(String protocol, TrustManager... trustManagers) throws NoSuchAlgorithmException, KeyManagementException {
        ctx = SSLContext.getInstance(protocol);
        ctx.init(null, trustManagers, null);
    }

    public final SSLSocketFactory getSocketFactory() {
        return ctx == null ? null : ctx.getSocketFactory();
    }
}
