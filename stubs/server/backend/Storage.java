/*
 * Stand-in for the maker's cloud storage (the Qiniu upload host and download domain), which cannot
 * be had here, served by BackendServer. It has a key pair of its own (backend.accessKey and
 * backend.secretKey; made at random and set there when not given), signs the upload tokens that
 * qn/getToken.mvc gives, and takes the SDK's form upload at /upload/ (multipart: token, key, file,
 * crc32 and x: parameters). It accepts only a token signed with its key pair whose deadline has not
 * passed, keeps the file under its key (the given one, the policy's saveKey, or the file's hash),
 * serves it at /files/KEY, and answers the policy's returnBody with its variables filled in, or
 * {"hash":..,"key":..}. A refusal is an HTTP error with {"error":..}, as the SDK reads it.
 */
package backend;

import backend.BackendServer.Refusal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Storage {

    private static final long TOKEN_LIFE_SECONDS = 3600;
    private static final Pattern VARIABLE = Pattern.compile("\\$\\(([^)]+)\\)");

    private Storage() {
    }

    static void routes() {
        SecureRandom random = new SecureRandom();
        for (String name : new String[] {"backend.accessKey", "backend.secretKey"}) {
            if (System.getProperty(name) == null) {
                byte[] key = new byte[30];
                random.nextBytes(key);
                System.setProperty(name, Base64.getUrlEncoder().encodeToString(key));
            }
        }
        BackendServer.context("/upload/", Storage::upload);
    }

    /** An upload token for the put policy (scope and, if wanted, saveKey and returnBody), valid for an hour. */
    static String token(JSONObject policy) {
        policy.put("deadline", System.currentTimeMillis() / 1000 + TOKEN_LIFE_SECONDS);
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        return System.getProperty("backend.accessKey") + ":" + sign(encoded) + ":" + encoded;
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(System.getProperty("backend.secretKey").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The policy of a token this storage signed, or a refusal (401) for any other or an expired one. */
    private static JSONObject policy(String token) throws Refusal {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !parts[0].equals(System.getProperty("backend.accessKey")) || !parts[1].equals(sign(parts[2]))) {
            throw new Refusal(401, "bad token");
        }
        JSONObject policy = JSON.parseObject(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8));
        if (policy.getLongValue("deadline") < System.currentTimeMillis() / 1000) {
            throw new Refusal(401, "expired token");
        }
        return policy;
    }

    private static void upload(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            Map<String, byte[]> form = form(exchange);
            JSONObject policy = policy(text(form.get("token")));
            byte[] file = form.get("file");
            if (file == null) {
                throw new Refusal(400, "file is missing");
            }
            if (form.containsKey("crc32") && Long.parseLong(text(form.get("crc32"))) != BackendServer.crc(file)) {
                throw new Refusal(406, "crc32 not match");
            }
            String hash = hash(file);
            String key = form.containsKey("key") ? text(form.get("key")) : policy.getString("saveKey");
            key = key != null ? key : hash;
            BackendServer.putFile(key, file);
            Map<String, String> values = new HashMap<>();
            values.put("key", key);
            values.put("hash", hash);
            values.put("etag", hash);
            values.put("fsize", String.valueOf(file.length));
            values.put("bucket", policy.getString("scope").split(":")[0]);
            for (Map.Entry<String, byte[]> field : form.entrySet()) {
                if (field.getKey().startsWith("x:")) {
                    values.put(field.getKey(), text(field.getValue()));
                }
            }
            String body = policy.getString("returnBody");
            if (body == null) {
                body = "{\"hash\":\"$(hash)\",\"key\":\"$(key)\"}";
            }
            StringBuffer filled = new StringBuffer();
            Matcher variable = VARIABLE.matcher(body);
            while (variable.find()) {
                String value = values.get(variable.group(1));
                variable.appendReplacement(filled, Matcher.quoteReplacement(value == null ? "" : value));
            }
            answer = variable.appendTail(filled).toString();
        } catch (Refusal refusal) {
            status = refusal.code;
            answer = JSON.toJSONString(Collections.singletonMap("error", refusal.getMessage()));
        } catch (RuntimeException e) {
            status = 400;
            answer = JSON.toJSONString(Collections.singletonMap("error", "bad request: " + e));
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.getResponseHeaders().add("X-Reqid", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The storage's hash of a file of less than 4 MiB: 0x16 and the file's SHA-1, URL-safe Base64. */
    private static String hash(byte[] file) {
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(file);
            byte[] hash = new byte[sha1.length + 1];
            hash[0] = 0x16;
            System.arraycopy(sha1, 0, hash, 1, sha1.length);
            return Base64.getUrlEncoder().encodeToString(hash);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> form(HttpExchange exchange) throws IOException, Refusal {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (!"POST".equals(exchange.getRequestMethod()) || at < 0) {
            throw new Refusal(400, "not a form upload");
        }
        byte[] body = BackendServer.read(exchange.getRequestBody());
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> form = new HashMap<>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headers = start + boundary.length + 2;
            int next = indexOf(body, boundary, headers);
            int content = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headers);
            if (next < 0 || content < 0 || content > next) {
                break;
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(new String(body, headers, content - headers, StandardCharsets.UTF_8));
            if (name.find()) {
                form.put(name.group(1), Arrays.copyOfRange(body, content + 4, next - 2));
            }
            start = next;
        }
        return form;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }
}
