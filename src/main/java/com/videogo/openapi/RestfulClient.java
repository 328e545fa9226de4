/*
 * Sends form-encoded or multipart POST requests to the cloud service and turns the response text
 * into objects through a BaseResponseParser. Each request first picks an HttpClient through
 * getClient. In release builds on API level 14 and above, that is a client whose TLS trust store
 * holds two CA certificates read from the app assets and whose host check is YsHostnameVerifier;
 * otherwise it is a client built on the default SSL socket factory. Both clients are built lazily,
 * cached in fields and shared by later requests on this instance. Relative URLs are prefixed with
 * OpenApiManager's server URL, and most transport and parse failures become an ApiException
 * carrying SDK code 400030 or 400031.
 */
package com.videogo.openapi;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;

import com.videogo.config.BuildFlags;
import com.videogo.error.ErrorCodes;
import com.videogo.error.ErrorInfo;
import com.videogo.exception.ApiException;
import com.videogo.util.AppLog;
import com.videogo.util.StreamUtils;
import com.videogo.openapi.base.BaseResponseParser;
import com.videogo.openapi.bean.ApiParams;

public class RestfulClient {
    /**
     * Set by each constructor call, so getInstance returns the most recently built client, or null
     * before any.
     */
    private static RestfulClient instance = null;
    /**
     * Used only to open the CA certificate files from the app assets.
     */
    private Context context;
    /**
     * Returned by getAllowAllHttpClient when building its client throws.
     */
    private DefaultHttpClient fallbackClient;
    /**
     * Built on the first call to getAllowAllHttpClient and reused afterwards.
     */
    private DefaultHttpClient defaultClient;
    /**
     * Built on the first successful call to getCerHttpClient and reused; while it stays null, each
     * call retries the build.
     */
    private DefaultHttpClient certClient;

    RestfulClient(Context context) {
        this.context = context;
        instance = this;
    }

    public static RestfulClient getInstance() {
        return instance;
    }

    /**
     * Builds, once, an HTTP 1.1 client with a UTF-8 content charset that pools connections in a
     * thread-safe manager. Its http scheme uses port 80, and its https scheme uses port 443 over
     * the default SSLSocketFactory. Later calls return the cached client.
     */
    public HttpClient getAllowAllHttpClient() {
        AppLog.debug("RestfulUtils", "ignore cer");
        HttpClient result;
        try {
            if (defaultClient == null) {
                SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
                BasicHttpParams params = new BasicHttpParams();
                HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
                SchemeRegistry registry = new SchemeRegistry();
                registry.register(new Scheme("http", PlainSocketFactory
                        .getSocketFactory(), 80));
                registry.register(new Scheme("https", sf, 443));
                ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(
                        params, registry);
                defaultClient = new DefaultHttpClient(ccm, params);
            }
            result = defaultClient;
        } catch (RuntimeException e) {
            AppLog.error("RestfulUtils", "getAllowAllHttpClient RuntimeException", e);
            result = fallbackClient;
        } catch (Exception e) {
            AppLog.error("RestfulUtils", "getAllowAllHttpClient Exception", e);
            result = fallbackClient;
        }
        return result;
    }

    /**
     * Release builds on API level 14 or later get the certificate-checking client. Debug builds
     * and older API levels get the default one, which is also the fallback when the certificate
     * client cannot be built.
     */
    private HttpClient getClient(BaseResponseParser parser) {
        HttpClient httpClient;
        if (!BuildFlags.debug && Build.VERSION.SDK_INT >= 14) {
            httpClient = getCerHttpClient();
        } else {
            httpClient = getAllowAllHttpClient();
        }
        // Timeouts are written into the cached client's shared params on every call, so connect
        // and read waits are 30000 ms, that is 30 seconds, for every request using that client.
        httpClient.getParams().setParameter("http.connection.timeout", 30000);
        httpClient.getParams().setParameter("http.socket.timeout", 30000);
        return httpClient;
    }


    /**
     * Builds, once, a client whose https socket factory uses a fresh key store as its trust store
     * and checks host names through YsHostnameVerifier, which wraps the browser-compatible
     * verifier.
     */
    private HttpClient getCerHttpClient() {
        HttpClient result;
        InputStream caInput = null;
        InputStream caInput1 = null;
        try {
            AppLog.debug("RestfulUtils", "validate cer");
            if (certClient == null) {
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with a null stream and null password creates an empty key store to
                // receive the asset certificates.
                keyStore.load(null, null);
                // a certificate that fails to load is skipped; the client is built with what was loaded
                try {
                    CertificateFactory cf = CertificateFactory.getInstance("X.509");
                    caInput = context.getAssets().open("entrust_ca.cer");
                    // Both certificates share one try, so if the first fails to load the second is
                    // never added; if neither is added, the trust store stays empty.
                    keyStore.setCertificateEntry("ca1", cf.generateCertificate(caInput));

                    caInput1 = context.getAssets().open("entrust_2048_ca.cer");
                    keyStore.setCertificateEntry("ca2", cf.generateCertificate(caInput1));
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                SSLSocketFactory sf = new SSLSocketFactory(keyStore);
                // The wrapper adds the domain allow-list check ahead of the standard host name
                // matching.
                sf.setHostnameVerifier(new YsHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER));
                BasicHttpParams params = new BasicHttpParams();
                HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
                SchemeRegistry registry = new SchemeRegistry();
                registry.register(new Scheme("http", PlainSocketFactory
                        .getSocketFactory(), 80));
                registry.register(new Scheme("https", sf, 443));
                ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(
                        params, registry);
                certClient = new DefaultHttpClient(ccm, params);
            }
            result = certClient;
        } catch (RuntimeException e) {
            AppLog.error("RestfulUtils", "getCerHttpClient RuntimeException", e);
            result = getAllowAllHttpClient();
        } catch (Exception e) {
            AppLog.error("RestfulUtils", "getCerHttpClient Exception", e);
            result = getAllowAllHttpClient();
        } finally {
            if (caInput != null) {
                try {
                    caInput.close();
                } catch (IOException e) {
                }
            }
            if (caInput1 != null) {
                try {
                    caInput1.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * The path is appended to OpenApiManager's server URL; postFormAbsolute takes a full URL
     * instead.
     */
    public Object postForm(List<NameValuePair> nvps, String url,
                           BaseResponseParser parser) throws ApiException {
        return doPostForm(nvps, url, parser, false);
    }

    public Object postFormAbsolute(List<NameValuePair> nvps, String url,
                                   BaseResponseParser parser) throws ApiException {
        return doPostForm(nvps, url, parser, true);
    }

    /**
     * Sends nvps as a UTF-8 url-encoded form body and parses the response text with parser.
     * Returns the parsed object, or null when the request fails with UnsupportedEncodingException
     * or OutOfMemoryError.
     */
    private Object doPostForm(List<NameValuePair> nvps, String url,
                              BaseResponseParser parser, boolean isAbsoluteURL)
            throws ApiException {
        Object result = null;
        HttpClient httpClient = getClient(parser);
        if (!isAbsoluteURL) {
            // Joined by plain string concatenation with no separator added, so the path must
            // supply any slash between itself and the server URL.
            url = OpenApiManager.getInstance().getServerUrl() + url;
        }
        try {
            HttpPost httpPost = new HttpPost(url);
            httpPost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
            AppLog.debug("RestfulUtils", url);
            AppLog.debug("RestfulUtils", nvps.toString());
            // Blocks for up to the connect and socket timeouts set in getClient.
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            // The whole response body is read into memory as one string before parsing.
            String content = StreamUtils
                    .readToString(entity.getContent());
            AppLog.debug("RestfulUtils", content);
            result = parseResponse(content, parser);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            AppLog.debug("RestfulUtils", "UnsupportedEncodingException");
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            AppLog.debug("RestfulUtils", "ClientProtocolException");
            throw new ApiException("IO Error", ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400031));
        } catch (IllegalStateException e) {
            e.printStackTrace();
            AppLog.debug("RestfulUtils", "IllegalStateException");
            throw new ApiException("IO Error", ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400030));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            AppLog.debug("RestfulUtils", "IllegalArgumentException");
            throw new ApiException("IO Error", ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400030));
        } catch (SecurityException e) {
            e.printStackTrace();
            AppLog.debug("RestfulUtils", "SecurityException");
            throw new ApiException("IO Error", ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400030));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            AppLog.debug("RestfulUtils", "OutOfMemoryError");
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw new ApiException("IO Error", ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400030));
        } catch (IOException e) {
            e.printStackTrace();
            AppLog.debug("RestfulUtils", "IOException");
            ErrorInfo error = ErrorCodes
                    .getErrorInfo(ErrorCodes.SDK, 400031);
            throw new ApiException("IO Error", error.errorCode, error);
        }
        AppLog.debug("RestfulUtils", "return null");
        return result;
    }

    /**
     * Requires non-empty content. Null or empty text throws ApiException with code 400030, as do a
     * JSONException and an IllegalAccessError from the parser. Otherwise it returns whatever
     * parser.parse returns.
     */
    public static Object parseResponse(String content,
                                       BaseResponseParser parser) throws ApiException {
        Object result = null;
        try {
            if (!TextUtils.isEmpty(content)) {
                result = parser.parse(content);
            } else {
                ErrorInfo error = ErrorCodes
                        .getErrorInfo(ErrorCodes.SDK, 400030);
                throw new ApiException("IO Error", error.errorCode, error);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            ErrorInfo error = ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400030);
            throw new ApiException("IO Error", error.errorCode, error);
        } catch (IllegalAccessError e) {
            e.printStackTrace();
            ErrorInfo error = ErrorCodes
                    .getErrorInfo(ErrorCodes.SDK, 400030);
            throw new ApiException("IO Error", error.errorCode, error);
        }
        return result;
    }

    /**
     * Shortcut for a url-encoded form post to a path relative to the server URL, with no progress
     * listener.
     */
    public Object request(ApiParams apiParams, String url,
                          BaseResponseParser parser) throws ApiException {
        return requestWithOptions(apiParams, url, parser, false, false, null);
    }

    /**
     * Converts apiParams to key/value form params and posts them, either as a ProgressRequestBody
     * built with progressListener when isUploadHeadPhoto is set, or as a UTF-8 url-encoded form.
     * It then parses the reply with parseResponse. Exception handling matches doPostForm,
     * including a null return on UnsupportedEncodingException and OutOfMemoryError.
     */
    public Object requestWithOptions(ApiParams apiParams, String url,
                                     BaseResponseParser parser, boolean isAbsoluteURL, boolean isUploadHeadPhoto, ProgressRequestBody.ProgressListener progressListener)
            throws ApiException {
        Object result = null;
        HttpClient httpClient = getClient(parser);
        if (!isAbsoluteURL) {
            url = OpenApiManager.getInstance().getServerUrl() + url;
        }
        AppLog.debug("RestfulUtils", url);
        try {
            HttpPost httpPost = new HttpPost(url);
            List<JsonFieldMapper.FormParam> formParams = JsonFieldMapper.toFormParams(apiParams);
            HttpEntity entity;
            if (isUploadHeadPhoto) {
                ProgressRequestBody progressRequestBody = new ProgressRequestBody(progressListener);
                // Each param becomes a part chosen by value type: a File becomes a FileBody, a
                // byte[] becomes a ByteArrayBody with file name "upload", and anything else is
                // sent as text in the platform default charset.
                for (JsonFieldMapper.FormParam param : formParams) {
                    if (param.value instanceof File) {
                        progressRequestBody.addPart(param.key, new FileBody((File) param.value));
                    } else if (param.value instanceof byte[]) {
                        progressRequestBody.addPart(param.key, new ByteArrayBody((byte[]) param.value, "upload"));
                    } else {
                        // String.valueOf turns a null value into the text "null" and an Integer 5
                        // into "5".
                        progressRequestBody.addPart(param.key, new StringBody(String.valueOf(param.value), Charset.defaultCharset()));
                    }
                }
                entity = progressRequestBody;
            } else {
                List<NameValuePair> pairs = new ArrayList<NameValuePair>();
                // In url-encoded mode every value is flattened with String.valueOf, so a File
                // value is sent as its path text, not its contents.
                for (JsonFieldMapper.FormParam param : formParams) {
                    pairs.add(new BasicNameValuePair(param.key, String.valueOf(param.value)));
                }
                // Unlike the multipart branch, text here is encoded as UTF-8 regardless of the
                // platform default.
                entity = new UrlEncodedFormEntity(pairs, HTTP.UTF_8);
                AppLog.debug("RestfulUtils", pairs.toString());
            }

            httpPost.setEntity(entity);
            HttpResponse response = httpClient.execute(httpPost);
            String content = StreamUtils
                    .readToString(response.getEntity().getContent());
            AppLog.debug("RestfulUtils", content);
            result = parseResponse(content, parser);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            AppLog.debug("RestfulUtils", "UnsupportedEncodingException");
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            AppLog.debug("RestfulUtils", "ClientProtocolException");
            throw new ApiException("IO Error", ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400031));
        } catch (IllegalStateException e) {
            e.printStackTrace();
            AppLog.debug("RestfulUtils", "IllegalStateException");
            throw new ApiException("IO Error", ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400030));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            AppLog.debug("RestfulUtils", "IllegalArgumentException");
            throw new ApiException("IO Error", ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400030));
        } catch (SecurityException e) {
            e.printStackTrace();
            AppLog.debug("RestfulUtils", "SecurityException");
            throw new ApiException("IO Error", ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400030));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            AppLog.debug("RestfulUtils", "OutOfMemoryError");
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw new ApiException("IO Error", ErrorCodes.getErrorInfo(ErrorCodes.SDK, 400030));
        } catch (IOException e) {
            e.printStackTrace();
            AppLog.debug("RestfulUtils", "IOException");
            ErrorInfo error = ErrorCodes
                    .getErrorInfo(ErrorCodes.SDK, 400031);
            throw new ApiException("IO Error", error.errorCode, error);
        }
        AppLog.debug("RestfulUtils", "return null");
        return result;
    }

    /**
     * Host name verifier that first requires the host to belong to one of two allowed domains,
     * then delegates to the wrapped verifier for certificate matching. In debug builds the domain
     * check always passes.
     */
    public static class YsHostnameVerifier implements X509HostnameVerifier {
        private X509HostnameVerifier hostnameVerifier;

        public YsHostnameVerifier(X509HostnameVerifier hostnameVerifier) {
            // A null delegate is rejected here, so the verify methods can call it without a null
            // check.
            if(hostnameVerifier==null){
                throw new RuntimeException("hostnameVerifier is null.");
            }
            this.hostnameVerifier = hostnameVerifier;
        }

        /**
         * && binds tighter than ||, so debug builds allow every host, including null. Otherwise
         * the host must be non-null and contain one of the two domain suffixes with its leading
         * dot, so a subdomain host passes but the bare domain alone does not.
         */
        private boolean isAllowedHost(String host) {
            return BuildFlags.debug || host != null
                    && ( host.contains(".cloudvideo.example") ||
                    host.contains(".videoshare.example"));
        }

        @Override
        public void verify(String host, SSLSocket ssl) throws IOException {
            if(!isAllowedHost(host)){
                throw new SSLException("host name is not match: " + host);
            } else {
                hostnameVerifier.verify(host, ssl);
            }
        }

        @Override
        public void verify(String host, X509Certificate cert) throws SSLException {
            if(!isAllowedHost(host)){
                throw new SSLException("host name is not match: " + host);
            } else {
                hostnameVerifier.verify(host, cert);
            }
        }

        @Override
        public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
            if(!isAllowedHost(host)){
                throw new SSLException("host name is not match: " + host);
            } else {
                hostnameVerifier.verify(host, cns, subjectAlts);
            }
        }

        @Override
        public boolean verify(String host, SSLSession session) {
            return BuildFlags.debug || isAllowedHost(host)
                    && hostnameVerifier.verify(host, session);
        }
    }

    /**
     * Trusts every certificate; only AllowAllSocketFactory uses it.
     */
    static class AllowAllTrustManager implements X509TrustManager {
        AllowAllTrustManager(SSLSocketFactory factory) {
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * SSLSocketFactory subclass whose sockets come from its own TLS SSLContext. Trust decisions
     * for those sockets come from AllowAllTrustManager, not from the truststore passed to the
     * parent.
     */
    static class AllowAllSocketFactory extends SSLSocketFactory {
        /**
         * Field initializers run after super(truststore) and before the constructor body, so the
         * context exists when init is called. A missing TLS provider surfaces as the declared
         * NoSuchAlgorithmException.
         */
        private final SSLContext sslContext = SSLContext.getInstance("TLS");

        public AllowAllSocketFactory(KeyStore truststore)
                throws NoSuchAlgorithmException, KeyManagementException,
                KeyStoreException, UnrecoverableKeyException {
            super(truststore);
            TrustManager tm = new AllowAllTrustManager(
                    this);
            // Null key managers and a null SecureRandom make the provider use its defaults; only
            // the trust manager is supplied.
            sslContext.init(null, new TrustManager[]{tm}, null);
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port,
                                   boolean autoClose) throws IOException, UnknownHostException {
            // Layers TLS over an already connected socket, so the handshake uses the context's
            // trust manager.
            return sslContext.getSocketFactory().createSocket(socket, host,
                    port, autoClose);
        }

        @Override
        public Socket createSocket() throws IOException {
            // Returns an unconnected socket from the same context; the caller connects it.
            return sslContext.getSocketFactory().createSocket();
        }
    }
}
