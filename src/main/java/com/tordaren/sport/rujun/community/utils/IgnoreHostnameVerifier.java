/*
 * Hostname check that returns true for every hostname and TLS session.
 */
package com.tordaren.sport.rujun.community.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class IgnoreHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
