/*
 * Stand-in of the sign-in backend (a sign-in service is not rebuilt): a loopback HTTP server that
 * answers the requests the bundled sign-in SDK makes, with accounts held in memory and seeded by
 * accounts.json beside this class. It issues master tokens (x_token) and OAuth client tokens it then
 * recognises, and checks what it is given: passwords, one-time codes (TOTP of the seed's secret),
 * SMS codes (read through lastSmsCode), captcha answers, magic links, social codes (with their
 * S256 code challenge) and mail server settings. Client credentials are accepted as given.
 * Web pages the SDK opens get a plain page that redirects to the return URL the SDK waits for.
 * The web sign-in page's form (am/login) opens a web session, whose Session_id cookie /1/token
 * (grant_type sessionid) exchanges for a master token.
 * The SDK reaches it through the OkHttp builder PassportProperties takes, with interceptor() added.
 */
package stubserver.signin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

public class SigninServer implements HttpHandler {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int CODE_RESEND_SECONDS = 30;
    private static final int PASSWORD_FAILURES_BEFORE_CAPTCHA = 3;
    private static final long CLIENT_TOKEN_SECONDS = 365L * 24 * 3600;
    // Seven-segment masks of the digits 0-9 (bits: top, upper right, lower right, bottom, lower left, upper left, middle).
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** An account: what the seed gives, and what registration, binding and completion add. */
    private static final class Account {
        long uid;
        String login;
        String password;
        String firstName = "";
        String lastName = "";
        String birthday;
        String gender;
        String totpSecret;
        String social;
        String type = "portal";
        int aliasType = 1;
        boolean captcha;
        boolean plus;
        final List<String> phones = new CopyOnWriteArrayList<>();

        String displayName() {
            String name = (firstName + " " + lastName).trim();
            return name.isEmpty() ? login : name;
        }
    }

    /** An authorization track: what was started on it and which checks it passed. */
    private static final class Track {
        final String id = random(16);
        Account account;
        String identifier;
        String phone;
        String smsCode;
        boolean phoneConfirmed;
        boolean passwordPassed;
        boolean linkConfirmed;
        String captchaAnswer;
        int failures;
        String clientId;
        String clientSecret;
        Account approvedBy;
        String retpath;
    }

    /** An issued token: whose it is, for which client, and when. */
    private static final class Token {
        final Account account;
        final String clientId;
        final String clientSecret;
        final long issuedAt = System.currentTimeMillis() / 1000;

        Token(Account account, String clientId, String clientSecret) {
            this.account = account;
            this.clientId = clientId;
            this.clientSecret = clientSecret;
        }
    }

    /** A one-time grant: a social or exchange code, a mail task id, or a consent request. */
    private static final class Grant {
        final Account account;
        String challenge;
        String clientId;
        String responseType;
        List<String> scopes = new ArrayList<>();

        Grant(Account account) {
            this.account = account;
        }
    }

    /** A reply: status code, content type, body and extra headers. */
    private static final class Reply {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    /** A bundle error: the codes go into "errors" of a status "error" answer. */
    private static final class BundleError extends RuntimeException {
        final JsonObject body;

        BundleError(String... codes) {
            super(codes[0]);
            body = status("error");
            JsonArray errors = new JsonArray();
            for (String code : codes) {
                errors.add(code);
            }
            body.add("errors", errors);
        }
    }

    /** An OAuth error of the /1/token family: "error" and "error_description". */
    private static final class OAuthError extends RuntimeException {
        OAuthError(String error, String description) {
            super(error + "\n" + description);
        }
    }

    private final HttpServer server;
    private final JsonObject seed;
    private final List<Account> accounts = new CopyOnWriteArrayList<>();
    private final Map<String, Track> tracks = new ConcurrentHashMap<>();
    private final Map<String, Token> masterTokens = new ConcurrentHashMap<>();
    private final Map<String, Token> clientTokens = new ConcurrentHashMap<>();
    private final Map<String, Grant> grants = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> magicLinks = new ConcurrentHashMap<>();
    private final Map<String, Account> sessions = new ConcurrentHashMap<>();
    private final List<BiConsumer<String, String>> tokenListeners = new CopyOnWriteArrayList<>();
    private volatile String lastCaptchaAnswer;
    private long nextUid = 1130000100L;

    private SigninServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(
                SigninServer.class.getResourceAsStream("accounts.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement element : seed.getAsJsonArray("accounts")) {
            JsonObject o = element.getAsJsonObject();
            Account account = new Account();
            account.uid = o.get("uid").getAsLong();
            account.login = o.get("login").getAsString();
            account.password = string(o, "password");
            account.firstName = Objects.toString(string(o, "firstname"), "");
            account.lastName = Objects.toString(string(o, "lastname"), "");
            account.totpSecret = string(o, "totp_secret");
            account.social = string(o, "social");
            account.type = Objects.toString(string(o, "type"), "portal");
            account.aliasType = o.has("alias_type") ? o.get("alias_type").getAsInt() : 1;
            account.captcha = o.has("captcha") && o.get("captcha").getAsBoolean();
            account.plus = o.has("plus") && o.get("plus").getAsBoolean();
            if (o.has("phones")) {
                for (JsonElement phone : o.getAsJsonArray("phones")) {
                    account.phones.add(normalizePhone(phone.getAsString()));
                }
            }
            accounts.add(account);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts the server on the loopback address; port 0 picks a free port. */
    public static SigninServer start(int port) throws IOException {
        return new SigninServer(port);
    }

    /** Base URL, e.g. "http://127.0.0.1:40123/". */
    public String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    /**
     * For the OkHttp builder the SDK takes (PassportProperties.Builder.setOkHttpClientBuilder):
     * sends every request for another host to this server, with the same path and query.
     */
    public Interceptor interceptor() {
        HttpUrl base = HttpUrl.get(getBaseUrl());
        return chain -> {
            Request request = chain.request();
            if (request.url().host().equals(base.host()) && request.url().port() == base.port()) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder().scheme("http").host(base.host()).port(base.port()).build();
            return chain.proceed(request.newBuilder().url(url).header("X-Original-Host", request.url().host()).build());
        };
    }

    /** Tells the listener (token, login) of each OAuth client token issued from now on. */
    public void addTokenListener(BiConsumer<String, String> listener) {
        tokenListeners.add(listener);
    }

    /** The OAuth client tokens issued so far, token to login. */
    public Map<String, String> clientTokens() {
        Map<String, String> result = new LinkedHashMap<>();
        clientTokens.forEach((token, value) -> result.put(token, value.account.login));
        return result;
    }

    /** Makes a master or client token invalid, as an expired or revoked one is. */
    public boolean revokeToken(String token) {
        return token != null && (masterTokens.remove(token) != null | clientTokens.remove(token) != null);
    }

    /** The last code "sent" by SMS to the phone (any format), or null. */
    public String lastSmsCode(String phone) {
        return smsCodes.get(normalizePhone(phone));
    }

    /** The answer to the last captcha shown. */
    public String lastCaptchaAnswer() {
        return lastCaptchaAnswer;
    }

    /** The current one-time code of a two-factor account, or null. */
    public String currentTotp(String login) {
        Account account = find(login);
        return account == null || account.totpSecret == null ? null : totp(account.totpSecret, System.currentTimeMillis() / 1000 / 30);
    }

    /** The last magic link "mailed" to the login or e-mail; opening it confirms the link. */
    public String lastMagicLink(String login) {
        return magicLinks.get(login.toLowerCase(Locale.ROOT));
    }

    /** A new track, e.g. the one a QR code shows for approval by a signed-in device. */
    public String createTrack() {
        Track track = new Track();
        tracks.put(track.id, track);
        return track.id;
    }

    public void stop() {
        server.stop(0);
    }

    /** Argument: port (0 or none picks one). */
    public static void main(String[] args) throws IOException {
        SigninServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.addTokenListener((token, login) -> System.out.println("client token " + token + " for " + login));
        System.out.println("Sign-in backend stand-in at " + server.getBaseUrl());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange, params(exchange));
        } catch (BundleError e) {
            reply = json(e.body);
            if (e.body.toString().contains("oauth_token.invalid")) {
                reply.code = 401;
            }
        } catch (OAuthError e) {
            String[] parts = e.getMessage().split("\n", 2);
            JsonObject body = new JsonObject();
            body.addProperty("error", parts[0]);
            body.addProperty("error_description", parts[1]);
            reply = json(body);
            reply.code = 400;
        } catch (RuntimeException e) {
            reply = json(new BundleError("backend.failed").body);
            reply.code = 500;
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(HttpExchange exchange, Map<String, List<String>> p) {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String token = bearer(exchange, p);
        switch (path) {
            case "1/token":
                return json(token(p));
            case "1/revoke_token":
                return revokeToken(first(p, "access_token", "token")) ? json(status("ok")) : json(new BundleError("oauth_token.invalid").body);
            case "1/user_info":
                return userInfo(exchange, master(token));
            case "1/yandex_login/info":
                return jwtPage(token);
            case "1/user_info/anonymized": {
                JsonObject body = status("ok");
                body.addProperty("jwt", jwt(new Token(master(token).account, first(p, "client_id"), null)));
                body.addProperty("expires_in", 3600);
                return json(body);
            }
            case "1/bundle/track":
                return json(trackId(tracks.get(createTrack())));
            case "1/bundle/mobile/start":
                return json(startAuthorization(p));
            case "1/bundle/mobile/auth/password":
                return json(authByPassword(track(p), first(p, "password"), first(p, "captcha_answer")));
            case "1/bundle/mobile/auth/otp":
                return json(authByOtp(track(p), first(p, "otp")));
            case "1/bundle/mobile/auth/by_track":
                return json(authByTrack(track(p)));
            case "1/bundle/phone/confirm/submit":
                return json(sendCode(track(p), first(p, "phone_number", "number")));
            case "1/bundle/phone/confirm/commit":
                return json(checkCode(track(p), first(p, "code")));
            case "1/bundle/phone/validate":
                return json(validatePhone(first(p, "phone_number", "number")));
            case "1/bundle/phone/bind/submit":
                return json(bindPhoneSubmit(master(token), first(p, "phone_number", "number")));
            case "1/bundle/phone/bind/commit":
                return json(bindPhoneCommit(master(token), track(p), first(p, "code")));
            case "1/bundle/validate/login":
                return json(validateLogin(first(p, "login")));
            case "1/suggest/login":
                return json(suggestLogins(p));
            case "1/suggest/country": {
                JsonObject body = status("ok");
                body.add("country", array("ru"));
                return json(body);
            }
            case "1/bundle/suggest/language": {
                JsonObject body = status("ok");
                String language = first(p, "language", "display_language");
                body.addProperty("language", language == null || language.isEmpty() ? "en" : language);
                return json(body);
            }
            case "1/bundle/mobile/register":
            case "1/bundle/mobile/register/neophonish":
            case "1/bundle/mobile/register/lite":
                return json(register(path.substring(path.lastIndexOf('/') + 1), track(p), p));
            case "1/bundle/mobile/restore_login":
                return json(suggestAccounts(track(p), first(p, "firstname"), first(p, "lastname")));
            case "1/bundle/complete/submit":
                return json(completeStart(master(token)));
            case "1/bundle/mobile/magic_link/send":
                return json(sendMagicLink(track(p), first(p, "retpath")));
            case "1/bundle/mobile/magic_link/status":
                return json(magicLinkStatus(track(p)));
            case "1/bundle/auth/password/multi_step/magic_link/commit":
                return json(approve(track(p), master(token)));
            case "1/bundle/auth/password/multi_step/magic_link/invalidate":
                master(token);
                tracks.remove(track(p).id);
                return json(status("ok"));
            case "1/bundle/experiments/by_device_id": {
                JsonObject body = status("ok");
                body.add("experiments", seed.getAsJsonArray("experiments"));
                return json(body);
            }
            case "1/external_auth_by_password":
                return json(mailAuth(first(p, "email"), first(p, "password"), null));
            case "1/external_auth_by_password_ex":
                return json(mailAuth(first(p, "email"), first(p, "imap_password"), p));
            case "1/external_auth_by_external_token":
                return json(xToken(socialAccount(first(p, "provider")), p));
            case "1/external_auth_by_oauth":
                return json(xToken(useGrant(first(p, "task_id"), null), p));
            case "1/bundle/auth/forward_by_track/approve":
                return json(approve(track(p), master(token)));
            case "1/bundle/auth/forward_by_track/exchange":
                return json(exchangeTrack(track(p), p));
            case "1/bundle/auth/oauth/code_for_am":
                return json(codeForAm(master(token), first(p, "client_id")));
            case "1/bundle/oauth/authorize/submit":
                return json(consentSubmit(master(token), p));
            case "1/bundle/oauth/authorize/commit":
                return json(consentCommit(master(token), first(p, "request_id")));
            case "1/bundle/account":
                return json(profile(master(token)));
            case "1/bundle/account/person":
                return json(updateProfile(master(token), p));
            case "1/bundle/account/check_token":
                master(token);
                return json(status("ok"));
            case "am/login":
                return webLogin(find(first(p, "login")), first(p, "password"));
            case "1/bundle/auth/track_by_token": {
                Track track = tracks.get(createTrack());
                track.account = master(token).account;
                track.retpath = first(p, "retpath");
                JsonObject body = trackId(track);
                // the web host of the session page: the return path's
                HttpUrl retpath = HttpUrl.parse(Objects.toString(first(p, "retpath"), ""));
                if (retpath != null) {
                    body.addProperty("passport_host", retpath.scheme() + "://" + retpath.host());
                }
                return json(body);
            }
            default:
                if (path.startsWith("1/bundle/complete/commit")) {
                    return json(completeCommit(master(token), track(p), p));
                }
                if (path.startsWith("avatar/") || path.startsWith("captcha/")) {
                    return image(path);
                }
                if (exchange.getRequestMethod().equals("GET")) {
                    return page(path, p);
                }
                Reply reply = json(new BundleError("backend.not_found").body);
                reply.code = 404;
                return reply;
        }
    }

    // Tokens

    private JsonObject token(Map<String, List<String>> p) {
        String clientId = first(p, "client_id");
        if (clientId == null || clientId.isEmpty()) {
            throw new OAuthError("invalid_client", "client_id is missing");
        }
        String grantType = Objects.toString(first(p, "grant_type"), "");
        JsonObject body = new JsonObject();
        Account account;
        switch (grantType) {
            case "x-token": {
                Token master = masterTokens.get(Objects.toString(first(p, "access_token"), ""));
                if (master == null) {
                    throw new OAuthError("invalid_grant", "expired_token");
                }
                body.addProperty("access_token", issueClientToken(master.account, clientId, first(p, "client_secret")));
                body.addProperty("token_type", "bearer");
                body.addProperty("expires_in", CLIENT_TOKEN_SECONDS);
                body.addProperty("uid", master.account.uid);
                return body;
            }
            case "authorization_code":
                // The code is not matched to the client_id or redirect_uri it was issued for, as
                // RFC 6749 asks of an authorization code grant.
                account = useGrant(first(p, "code"), first(p, "code_verifier"));
                break;
            case "sessionid": {
                Matcher session = Pattern.compile("(?:^|;\\s*)Session_id=([^;]*)").matcher(Objects.toString(first(p, "cookies"), ""));
                account = session.find() ? sessions.get(session.group(1)) : null;
                if (account == null) {
                    throw new OAuthError("invalid_grant", "no valid session");
                }
                break;
            }
            default:
                throw new OAuthError("unsupported_grant_type", grantType);
        }
        body.addProperty("access_token", issueMasterToken(account, clientId));
        body.addProperty("token_type", "bearer");
        body.addProperty("uid", account.uid);
        return body;
    }

    private String issueMasterToken(Account account, String clientId) {
        String token = random(24);
        masterTokens.put(token, new Token(account, clientId, null));
        return token;
    }

    private String issueClientToken(Account account, String clientId, String clientSecret) {
        String token = random(24);
        clientTokens.put(token, new Token(account, clientId, clientSecret));
        for (BiConsumer<String, String> listener : tokenListeners) {
            listener.accept(token, account.login);
        }
        return token;
    }

    private Token master(String token) {
        Token master = token == null ? null : masterTokens.get(token);
        if (master == null) {
            throw new BundleError("oauth_token.invalid");
        }
        return master;
    }

    /** Takes a one-time grant; a grant made with a code challenge needs the matching verifier. */
    private Account useGrant(String code, String verifier) {
        Grant grant = code == null ? null : grants.remove(code);
        if (grant == null || grant.account == null) {
            throw new OAuthError("invalid_grant", "code is unknown or used");
        }
        // The verifier is always hashed with S256 and code_challenge_method is ignored, whereas
        // RFC 7636 takes an absent method as plain.
        if (grant.challenge != null && (verifier == null || !grant.challenge.equals(s256(verifier)))) {
            throw new OAuthError("invalid_grant", "code_verifier does not match");
        }
        return grant.account;
    }

    private Reply userInfo(HttpExchange exchange, Token master) {
        JsonObject body = userJson(master.account, master);
        String eTag = "\"" + Integer.toHexString(body.toString().hashCode()) + "\"";
        Reply reply = eTag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))
                ? new Reply(304, "application/json; charset=utf-8", new byte[0]) : json(body);
        reply.headers.put("ETag", eTag);
        return reply;
    }

    private JsonObject userJson(Account account, Token master) {
        JsonObject body = new JsonObject();
        body.addProperty("uid", account.uid);
        body.addProperty("display_name", account.displayName());
        body.addProperty("normalized_display_login", account.login.toLowerCase(Locale.ROOT));
        body.addProperty("display_login", account.login);
        body.addProperty("primary_alias_type", account.aliasType);
        body.addProperty("avatar_url", getBaseUrl() + "avatar/" + account.uid);
        body.addProperty("is_avatar_empty", false);
        body.addProperty("has_password", account.password != null);
        body.addProperty("has_plus", account.plus);
        body.addProperty("firstname", account.firstName);
        body.addProperty("lastname", account.lastName);
        if (account.birthday != null) {
            body.addProperty("birthday", account.birthday);
        }
        if (account.social != null) {
            body.addProperty("social_provider", account.social);
        }
        if (master != null) {
            body.addProperty("x_token_issued_at", master.issuedAt);
        }
        return body;
    }

    private Reply jwtPage(String token) {
        Token client = clientTokens.get(Objects.toString(token, ""));
        if (client == null) {
            return new Reply(401, "text/plain; charset=utf-8", "invalid token".getBytes(StandardCharsets.UTF_8));
        }
        return new Reply(200, "application/jwt", jwt(client).getBytes(StandardCharsets.UTF_8));
    }

    /** A JWT with the user's data, signed (HS256) with the client's secret where it is known. */
    private String jwt(Token client) {
        JsonObject header = new JsonObject();
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        JsonObject payload = new JsonObject();
        long now = System.currentTimeMillis() / 1000;
        payload.addProperty("uid", client.account.uid);
        payload.addProperty("login", client.account.login);
        payload.addProperty("display_name", client.account.displayName());
        payload.addProperty("iat", now);
        payload.addProperty("exp", now + 3600);
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String unsigned = encoder.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        byte[] key = Objects.toString(client.clientSecret, Objects.toString(client.clientId, "")).getBytes(StandardCharsets.UTF_8);
        return unsigned + "." + encoder.encodeToString(hmac("HmacSHA256", key, unsigned.getBytes(StandardCharsets.UTF_8)));
    }

    // Authorization on a track

    private Track track(Map<String, List<String>> p) {
        Track track = tracks.get(Objects.toString(first(p, "track_id"), ""));
        if (track == null) {
            throw new BundleError("track.not_found");
        }
        return track;
    }

    private JsonObject startAuthorization(Map<String, List<String>> p) {
        String identifier = first(p, "login", "identifier", "phone_number");
        if (identifier == null || identifier.trim().isEmpty()) {
            throw new BundleError("login.empty");
        }
        identifier = identifier.trim();
        Track track = tracks.get(Objects.toString(first(p, "track_id"), ""));
        if (track == null) {
            track = tracks.get(createTrack());
        }
        track.identifier = identifier;
        track.clientId = first(p, "x_token_client_id");
        track.clientSecret = first(p, "x_token_client_secret");
        boolean isPhone = "true".equals(first(p, "is_phone_number")) || "1".equals(first(p, "is_phone_number"))
                || identifier.matches("\\+?[0-9 ()-]{7,}");
        JsonObject body = trackId(track);
        if (isPhone) {
            track.phone = normalizePhone(identifier);
            JsonObject phone = new JsonObject();
            phone.addProperty("international", track.phone);
            body.add("phone_number", phone);
        }
        Account account = find(identifier);
        boolean register = account == null || "true".equals(first(p, "force_register")) || "1".equals(first(p, "force_register"));
        body.addProperty("can_authorize", !register);
        body.addProperty("can_register", register);
        if (register) {
            body.addProperty("account_type", isPhone ? "neophonish" : identifier.contains("@") ? "lite" : "portal");
            return body;
        }
        track.account = account;
        JsonArray methods = new JsonArray();
        if (account.password != null) {
            methods.add("password");
        }
        if (account.totpSecret != null) {
            methods.add("otp");
        }
        if (!account.phones.isEmpty()) {
            methods.add("sms_code");
        }
        if (account.type.equals("lite")) {
            methods.add("magic_link");
            body.addProperty("magic_link_email", mask(account.login));
        }
        body.add("auth_methods", methods);
        body.addProperty("primary_alias_type", account.aliasType);
        body.addProperty("account_type", account.type);
        body.addProperty("masked_login", mask(account.login));
        if (!account.phones.isEmpty()) {
            JsonObject secure = new JsonObject();
            secure.addProperty("masked_international", mask(account.phones.get(0)));
            body.add("secure_phone_number", secure);
            if (track.phone == null) {
                track.phone = account.phones.get(0);
            }
        }
        return body;
    }

    private JsonObject authByPassword(Track track, String password, String captchaAnswer) {
        Account account = requireAccount(track);
        if (account.captcha || track.failures >= PASSWORD_FAILURES_BEFORE_CAPTCHA) {
            if (track.captchaAnswer == null || !track.captchaAnswer.equals(captchaAnswer)) {
                track.captchaAnswer = lastCaptchaAnswer = String.valueOf(1000 + RANDOM.nextInt(9000));
                BundleError error = new BundleError("captcha.required");
                error.body.addProperty("captcha_image_url", getBaseUrl() + "captcha/" + track.id + "/" + random(4) + ".png");
                throw error;
            }
        }
        if (password == null || password.isEmpty()) {
            throw new BundleError("password.empty");
        }
        if (!password.equals(account.password)) {
            track.failures++;
            track.captchaAnswer = null;
            throw new BundleError("password.not_matched");
        }
        if (account.totpSecret != null) {
            track.passwordPassed = true;
            BundleError error = new BundleError("rfc_totp.required");
            error.body.addProperty("state", "rfc_totp");
            error.body.addProperty("track_id", track.id);
            throw error;
        }
        return authorized(track, account);
    }

    private JsonObject authByOtp(Track track, String otp) {
        Account account = requireAccount(track);
        if (otp == null || otp.isEmpty()) {
            throw new BundleError("rfc_otp.empty");
        }
        long step = System.currentTimeMillis() / 1000 / 30;
        if (account.totpSecret == null || !track.passwordPassed && account.password != null
                || !(otp.equals(totp(account.totpSecret, step)) || otp.equals(totp(account.totpSecret, step - 1)))) {
            throw new BundleError("rfc_otp.invalid");
        }
        return authorized(track, account);
    }

    /** Sign-in after the track's phone (SMS code) or magic link was confirmed, or after approval. */
    private JsonObject authByTrack(Track track) {
        Account account = requireAccount(track);
        boolean phoneOk = track.phoneConfirmed && account.phones.contains(track.phone);
        if (!phoneOk && !track.linkConfirmed) {
            throw new BundleError("track.invalid_state");
        }
        return authorized(track, account);
    }

    private Account requireAccount(Track track) {
        if (track.account == null) {
            throw new BundleError("account.not_found");
        }
        return track.account;
    }

    /** The answer of a successful sign-in: the master token, a client token if the track names a client, and the user. */
    private JsonObject authorized(Track track, Account account) {
        tracks.remove(track.id);
        Token master = new Token(account, track.clientId, null);
        String xToken = random(24);
        masterTokens.put(xToken, master);
        JsonObject body = userJson(account, master);
        body.addProperty("status", "ok");
        body.addProperty("track_id", track.id);
        body.addProperty("x_token", xToken);
        if (track.clientId != null && !track.clientId.isEmpty()) {
            body.addProperty("access_token", issueClientToken(account, track.clientId, track.clientSecret));
        }
        return body;
    }

    // Phones

    private JsonObject sendCode(Track track, String phone) {
        if (phone != null && !phone.isEmpty()) {
            track.phone = normalizePhone(phone);
        }
        if (track.phone == null) {
            throw new BundleError("number.empty");
        }
        if (track.phoneConfirmed) {
            throw new BundleError("phone.confirmed");
        }
        track.smsCode = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        smsCodes.put(track.phone, track.smsCode);
        JsonObject body = trackId(track);
        body.addProperty("deny_resend_until", CODE_RESEND_SECONDS);
        body.addProperty("code_length", 6);
        JsonObject number = new JsonObject();
        number.addProperty("international", track.phone);
        body.add("number", number);
        return body;
    }

    private JsonObject checkCode(Track track, String code) {
        if (code == null || code.isEmpty()) {
            throw new BundleError("code.empty");
        }
        if (track.smsCode == null || !track.smsCode.equals(code.trim())) {
            throw new BundleError("code.invalid");
        }
        track.phoneConfirmed = true;
        if (track.account == null) {
            track.account = find(track.phone);
        }
        return trackId(track);
    }

    private JsonObject validatePhone(String phone) {
        String normalized = normalizePhone(Objects.toString(phone, ""));
        if (normalized.length() < 8) {
            // the SDK reads this answer's refusal from "error", not "errors"
            JsonObject refused = new BundleError("phone_number.invalid").body;
            refused.add("error", refused.remove("errors"));
            return refused;
        }
        JsonObject body = status("ok");
        JsonObject number = new JsonObject();
        number.addProperty("international", normalized);
        body.add("phone_number", number);
        body.addProperty("valid_for_call", true);
        body.addProperty("valid_for_flash_call", false);
        return body;
    }

    private JsonObject bindPhoneSubmit(Token master, String phone) {
        Track track = tracks.get(createTrack());
        track.account = master.account;
        return sendCode(track, phone);
    }

    private JsonObject bindPhoneCommit(Token master, Track track, String code) {
        if (track.account != master.account) {
            throw new BundleError("track.invalid_state");
        }
        checkCode(track, code);
        if (!master.account.phones.contains(track.phone)) {
            master.account.phones.add(track.phone);
        }
        tracks.remove(track.id);
        return status("ok");
    }

    // Registration

    private JsonObject validateLogin(String login) {
        JsonObject body = status("ok");
        String error = login == null || login.isEmpty() ? "empty" : !login.matches("[A-Za-z][A-Za-z0-9.-]{0,29}") ? "prohibitedsymbols"
                : find(login) != null ? "notavailable" : null;
        if (error != null) {
            JsonObject item = new JsonObject();
            item.addProperty("field", "login");
            item.addProperty("code", error);
            JsonArray errors = new JsonArray();
            errors.add(item);
            body.add("validation_errors", errors);
        }
        return body;
    }

    private JsonObject suggestLogins(Map<String, List<String>> p) {
        String base = (Objects.toString(first(p, "firstname"), "") + "." + Objects.toString(first(p, "lastname"), ""))
                .toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9.]", "").replaceAll("^\\.+|\\.+$", "");
        String login = first(p, "login");
        if (login != null && !login.isEmpty()) {
            base = login.toLowerCase(Locale.ROOT);
        }
        if (base.isEmpty()) {
            base = "user";
        }
        JsonArray logins = new JsonArray();
        for (int i = 0; logins.size() < 3; i++) {
            String candidate = i == 0 ? base : base + i;
            if (find(candidate) == null) {
                logins.add(candidate);
            }
        }
        JsonObject body = status("ok");
        body.add("logins", logins);
        return body;
    }

    /** Registers a full ("register"), phone-only ("neophonish") or e-mail ("lite") account on the track. */
    private JsonObject register(String kind, Track track, Map<String, List<String>> p) {
        if (!kind.equals("lite")) {
            requireNames(first(p, "firstname"), first(p, "lastname"));
        }
        Account account = new Account();
        account.firstName = Objects.toString(first(p, "firstname"), "");
        account.lastName = Objects.toString(first(p, "lastname"), "");
        account.password = first(p, "password");
        if (kind.equals("register")) {
            String login = first(p, "login");
            if (validateLogin(login).has("validation_errors")) {
                throw new BundleError(find(login) != null ? "login.notavailable" : "login.invalid");
            }
            account.login = login;
        } else if (kind.equals("neophonish")) {
            if (!track.phoneConfirmed) {
                throw new BundleError("phone.not_confirmed");
            }
            account.type = "neophonish";
            account.aliasType = 21;
        } else {
            if (!track.linkConfirmed || track.identifier == null) {
                throw new BundleError("track.invalid_state");
            }
            account.login = track.identifier;
            account.type = "lite";
            account.aliasType = 5;
        }
        if (!kind.equals("neophonish") && (account.password == null || account.password.length() < 6)
                && !(kind.equals("lite") && account.password == null)) {
            throw new BundleError("password.weak");
        }
        synchronized (this) {
            account.uid = nextUid++;
        }
        if (account.login == null) {
            account.login = "phne-" + account.uid;
        }
        if (track.phoneConfirmed) {
            account.phones.add(track.phone);
        }
        accounts.add(account);
        return authorized(track, account);
    }

    /** A full or phone-only registration and an account suggestion are refused without both names. */
    private static void requireNames(String firstName, String lastName) {
        if (firstName == null || firstName.trim().isEmpty()) {
            throw new BundleError("first_name.empty");
        }
        if (lastName == null || lastName.trim().isEmpty()) {
            throw new BundleError("last_name.empty");
        }
    }

    /** Accounts that hold the track's confirmed phone and the given name. */
    private JsonObject suggestAccounts(Track track, String firstName, String lastName) {
        requireNames(firstName, lastName);
        JsonArray list = new JsonArray();
        for (Account account : accounts) {
            if (!track.phoneConfirmed || !account.phones.contains(track.phone)
                    || !firstName.equalsIgnoreCase(account.firstName) || !lastName.equalsIgnoreCase(account.lastName)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("uid", String.valueOf(account.uid));
            item.addProperty("login", account.login);
            item.addProperty("avatar_url", getBaseUrl() + "avatar/" + account.uid);
            JsonObject name = new JsonObject();
            name.addProperty("name", account.displayName());
            if (account.social != null) {
                JsonObject social = new JsonObject();
                social.addProperty("provider", account.social);
                name.add("social", social);
            }
            item.add("display_name", name);
            JsonObject phone = new JsonObject();
            phone.addProperty("masked_international", mask(track.phone));
            item.add("phone_number", phone);
            item.add("allowed_auth_flows", array("full"));
            item.addProperty("primary_alias_type", account.aliasType);
            item.addProperty("has_plus", account.plus);
            list.add(item);
        }
        JsonObject body = trackId(track);
        body.add("accounts", list);
        // a login entered on the identifier screen asks for a full account; phone-only ones are offered to numbers
        boolean byLogin = track.identifier != null && !track.identifier.matches("\\+?[0-9 ()-]{7,}");
        body.add("allowed_registration_flows", byLogin ? array("portal") : array("portal", "neophonish"));
        return body;
    }

    private JsonObject completeStart(Token master) {
        Track track = tracks.get(createTrack());
        track.account = master.account;
        JsonObject body = trackId(track);
        JsonObject person = new JsonObject();
        person.addProperty("firstname", master.account.firstName);
        person.addProperty("lastname", master.account.lastName);
        JsonObject account = new JsonObject();
        account.add("person", person);
        body.add("account", account);
        body.addProperty("state", master.account.type.equals("portal") ? "complete" : "complete_" + master.account.type);
        return body;
    }

    /** Completes a social, lite or phone-only account to a full one (login and password). */
    private JsonObject completeCommit(Token master, Track track, Map<String, List<String>> p) {
        Account account = master.account;
        if (track.account != account) {
            throw new BundleError("track.invalid_state");
        }
        String login = first(p, "login");
        if (login != null && !login.equals(account.login)) {
            if (validateLogin(login).has("validation_errors")) {
                throw new BundleError("login.notavailable");
            }
            account.login = login;
        }
        String password = first(p, "password");
        if (password == null || password.length() < 6) {
            throw new BundleError("password.weak");
        }
        account.password = password;
        account.firstName = Objects.toString(first(p, "firstname"), account.firstName);
        account.lastName = Objects.toString(first(p, "lastname"), account.lastName);
        account.type = "portal";
        account.aliasType = 1;
        tracks.remove(track.id);
        return status("ok");
    }

    // Magic links, approval by track, codes and consent

    private JsonObject sendMagicLink(Track track, String retpath) {
        if (track.identifier == null || !track.identifier.contains("@")) {
            throw new BundleError("email.invalid");
        }
        // on the web host of the return path, which the SDK's link handler opens; the track rides along
        HttpUrl web = retpath == null ? null : HttpUrl.parse(retpath);
        String link = (web == null ? getBaseUrl() : "https://" + web.host() + "/") + "magic-link/" + track.id + "/finish?track_id=" + track.id
                + (retpath == null ? "" : "&retpath=" + encode(retpath));
        magicLinks.put(track.identifier.toLowerCase(Locale.ROOT), link);
        JsonObject body = trackId(track);
        body.addProperty("poll_interval", 1);
        body.addProperty("expires_in", 600);
        return body;
    }

    private JsonObject magicLinkStatus(Track track) {
        JsonObject body = trackId(track);
        body.addProperty("magic_link_confirmed", track.linkConfirmed);
        if (track.account == null) {
            JsonObject necessity = new JsonObject();
            necessity.addProperty("phone_number", "optional");
            necessity.addProperty("name", "optional");
            necessity.addProperty("password", "optional");
            body.add("lite_data_necessity", necessity);
        }
        return body;
    }

    /** A signed-in device approves the track (QR code or magic link) for its account. */
    private JsonObject approve(Track track, Token master) {
        if (track.account != null && track.account != master.account) {
            throw new BundleError("account.invalid_type");
        }
        track.approvedBy = master.account;
        track.account = master.account;
        track.linkConfirmed = true;
        return status("ok");
    }

    private JsonObject exchangeTrack(Track track, Map<String, List<String>> p) {
        if (track.approvedBy == null) {
            JsonObject failed = new JsonObject();
            failed.add("status", tokenStatus(0, "track.not_approved", track.id));
            return failed;
        }
        tracks.remove(track.id);
        return xToken(track.approvedBy, p);
    }

    private JsonObject codeForAm(Token master, String clientId) {
        String code = random(12);
        Grant grant = new Grant(master.account);
        grant.clientId = clientId;
        grants.put(code, grant);
        JsonObject body = status("ok");
        body.addProperty("code", code);
        body.addProperty("expires_in", 600);
        return body;
    }

    private JsonObject consentSubmit(Token master, Map<String, List<String>> p) {
        String clientId = first(p, "client_id");
        if (clientId == null || clientId.isEmpty()) {
            throw new BundleError("client_id.empty");
        }
        Grant request = new Grant(master.account);
        request.clientId = clientId;
        request.responseType = Objects.toString(first(p, "response_type"), "token");
        for (String scope : p.getOrDefault("requested_scopes", p.getOrDefault("scope", new ArrayList<>()))) {
            for (String name : scope.split("[ ,]+")) {
                if (!name.isEmpty()) {
                    request.scopes.add(name);
                }
            }
        }
        String requestId = random(12);
        grants.put("request:" + requestId, request);
        JsonObject scopes = scopes(request.scopes);
        JsonObject client = new JsonObject();
        client.addProperty("title", clientId);
        client.add("scopes", scopes);
        JsonObject body = status("ok");
        body.addProperty("request_id", requestId);
        body.addProperty("require_user_confirm", true);
        body.add("client", client);
        body.add("already_granted_scopes", new JsonObject());
        body.add("requested_scopes", scopes);
        return body;
    }

    private JsonObject consentCommit(Token master, String requestId) {
        Grant request = grants.remove("request:" + requestId);
        if (request == null || request.account != master.account) {
            throw new BundleError("request.not_found");
        }
        JsonObject body = status("ok");
        body.addProperty("uid", master.account.uid);
        if (request.responseType.equals("code")) {
            String code = random(12);
            grants.put(code, request);
            body.addProperty("code", code);
        } else {
            body.addProperty("access_token", issueClientToken(master.account, request.clientId, null));
            body.addProperty("token_type", "bearer");
            body.addProperty("expires_in", CLIENT_TOKEN_SECONDS);
        }
        return body;
    }

    // Profile

    private JsonObject profile(Token master) {
        Account account = master.account;
        JsonObject displayName = new JsonObject();
        displayName.addProperty("name", account.displayName());
        JsonObject person = new JsonObject();
        person.addProperty("firstname", account.firstName);
        person.addProperty("lastname", account.lastName);
        if (account.birthday != null) {
            person.addProperty("birthday", account.birthday);
        }
        if (account.gender != null) {
            person.addProperty("gender", account.gender);
        }
        JsonObject body = new JsonObject();
        body.add("display_name", displayName);
        body.add("person", person);
        JsonObject result = status("ok");
        result.add("account", body);
        return result;
    }

    private JsonObject updateProfile(Token master, Map<String, List<String>> p) {
        Account account = master.account;
        account.firstName = Objects.toString(first(p, "firstname"), account.firstName);
        account.lastName = Objects.toString(first(p, "lastname"), account.lastName);
        account.birthday = Objects.toString(first(p, "birthday"), account.birthday);
        account.gender = Objects.toString(first(p, "gender"), account.gender);
        return status("ok");
    }

    // Mail providers and social providers: answers in the x-token form

    /** Checks an e-mail box (and, when given, its IMAP and SMTP settings) against the held ones. */
    private JsonObject mailAuth(String email, String password, Map<String, List<String>> p) {
        JsonObject box = null;
        for (JsonElement element : seed.getAsJsonArray("mailboxes")) {
            if (element.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(Objects.toString(email, ""))) {
                box = element.getAsJsonObject();
            }
        }
        JsonObject failed = new JsonObject();
        if (box != null && box.has("provider")) {
            // a box of a provider with its own sign-in: the answer names the provider to use
            failed.add("status", tokenStatus(0, "provider.redirect", Objects.toString(email, "")));
            failed.addProperty("provider", box.get("provider").getAsString());
            return failed;
        }
        String boxPassword = box == null ? null : box.get("password").getAsString();
        if (box == null) {
            failed.add("status", tokenStatus(0, "imap.unknown_mailbox", Objects.toString(email, "")));
            return failed;
        }
        if (p != null) {
            boolean smtpGiven = first(p, "smtp_host") != null && first(p, "smtp_port") != null;
            String error = !server(box.getAsJsonObject("imap"), first(p, "imap_host"), first(p, "imap_port"), first(p, "imap_ssl"))
                    ? "imap.connection_failed" : !boxPassword.equals(password) ? "imap.bad_credentials"
                    : !smtpGiven ? "smtp.incomplete_params"
                    : !server(box.getAsJsonObject("smtp"), first(p, "smtp_host"), first(p, "smtp_port"), first(p, "smtp_ssl"))
                    ? "smtp.connection_failed" : !boxPassword.equals(Objects.toString(first(p, "smtp_password"), password))
                    ? "smtp.bad_credentials" : null;
            if (error != null) {
                failed.add("status", tokenStatus(0, error, email));
                if (error.endsWith("connection_failed")) {
                    JsonObject hint = new JsonObject();
                    hint.add("imap_server", box.get("imap"));
                    hint.add("smtp_server", box.get("smtp"));
                    failed.add("hint", hint);
                }
                return failed;
            }
        } else if (!boxPassword.equals(password)) {
            failed.add("status", tokenStatus(0, "imap.bad_credentials", email));
            return failed;
        }
        Account account = find(email);
        if (account == null) {
            account = newAccount(email, "mailish", 12);
        }
        return xToken(account, p == null ? new HashMap<>() : p);
    }

    private static boolean server(JsonObject held, String host, String port, String ssl) {
        return held.get("host").getAsString().equalsIgnoreCase(Objects.toString(host, ""))
                && held.get("port").getAsString().equals(port)
                && held.get("ssl").getAsBoolean() == ("1".equals(ssl) || "true".equals(ssl) || "yes".equals(ssl));
    }

    /** The seed account linked to the social provider, or a new social account. */
    private Account socialAccount(String provider) {
        if (provider == null || provider.isEmpty()) {
            throw new BundleError("provider.empty");
        }
        for (Account account : accounts) {
            if (provider.equals(account.social)) {
                return account;
            }
        }
        Account account = newAccount(null, "social", 6);
        account.social = provider;
        account.firstName = provider.toUpperCase(Locale.ROOT);
        account.lastName = "User";
        return account;
    }

    private Account newAccount(String login, String type, int aliasType) {
        Account account = new Account();
        synchronized (this) {
            account.uid = nextUid++;
        }
        account.login = login != null ? login : "uid-" + account.uid;
        account.type = type;
        account.aliasType = aliasType;
        accounts.add(account);
        return account;
    }

    private JsonObject xToken(Account account, Map<String, List<String>> p) {
        JsonObject body = new JsonObject();
        body.add("status", tokenStatus(1, "OK", ""));
        body.addProperty("uid", account.uid);
        body.addProperty("xtoken", issueMasterToken(account, first(p, "client_id")));
        return body;
    }

    private static JsonObject tokenStatus(int value, String phrase, String trace) {
        JsonObject status = new JsonObject();
        status.addProperty("status", value);
        status.addProperty("phrase", phrase);
        status.addProperty("trace", trace);
        return status;
    }

    // Web pages, avatars and captcha images

    /**
     * A plain page for a web address the SDK opens: it redirects to the return URL (retpath,
     * redirect_uri) with status=ok; social start pages add a code for the chosen provider's account
     * (and a mail task id), magic-link pages confirm the link first; a track's session page
     * (auth/session) goes on to the return URL track_by_token was given.
     */
    private Reply page(String path, Map<String, List<String>> p) {
        String target = first(p, "retpath", "redirect_uri");
        Map<String, String> extra = new LinkedHashMap<>();
        extra.put("status", "ok");
        Account sessionOf = null;
        String[] parts = path.split("/");
        if (parts.length == 3 && parts[0].equals("magic-link") && parts[2].equals("finish")) {
            Track track = tracks.get(parts[1]);
            if (track == null) {
                extra.put("status", "error");
                extra.put("errors", "track.not_found");
            } else {
                track.linkConfirmed = true;
                if (track.account == null) {
                    track.account = find(track.identifier);
                }
            }
        } else if (path.equals("restoration") && find(Objects.toString(first(p, "login"), "")) != null) {
            // the restored account's web session
            sessionOf = find(first(p, "login"));
        } else if (path.equals("auth/session") && tracks.get(Objects.toString(first(p, "track_id"), "")) != null) {
            // the session page of a track made by track_by_token: opens the account's web session
            // and goes on to the track's return address as it is
            Track track = tracks.get(first(p, "track_id"));
            sessionOf = track.account;
            target = track.retpath;
            extra.clear();
        } else if (path.equals("auth/social/start") || path.equals("auth/social/native_start") || path.equals("broker2/start")) {
            Grant grant = new Grant(socialAccount(first(p, "provider")));
            grant.challenge = first(p, "code_challenge");
            String code = random(12);
            grants.put(code, grant);
            extra.put("yandex_authorization_code", code);
            String task = random(12);
            grants.put(task, new Grant(grant.account));
            extra.put("task_id", task);
        } else if (path.equals("auth/smarttv")) {
            // a TV's page: its QR code links a new track for a signed-in device to approve; the page
            // reloads itself until then, and then goes on to the return URL with the track
            Track track = tracks.get(Objects.toString(first(p, "track_id"), ""));
            if (track == null || track.approvedBy == null) {
                String id = track == null ? createTrack() : track.id;
                return html("<meta http-equiv=\"refresh\" content=\"2;url=?track_id=" + id + "&amp;retpath=" + encode(target)
                        + "\"><p><a id=\"qr\" href=\"https://" + HttpUrl.get(target).host() + "/am/push/qrsecure?track_id=" + id + "\">QR</a></p>");
            }
            extra.put("track_id", track.id);
        }
        if (target == null) {
            target = getBaseUrl() + "closewebview";
            if (path.equals("closewebview")) {
                return html("<p>You can close this page.</p>");
            }
        }
        StringBuilder url = new StringBuilder(target);
        for (Map.Entry<String, String> entry : extra.entrySet()) {
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        String href = url.toString().replace("&", "&amp;").replace("\"", "&quot;");
        Reply reply = html("<meta http-equiv=\"refresh\" content=\"0;url=" + href + "\"><p><a href=\"" + href + "\">Continue</a></p>");
        reply.code = 302;
        reply.headers.put("Location", url.toString());
        if (sessionOf != null) {
            openSession(reply, sessionOf);
        }
        return reply;
    }

    /** The web sign-in page's form: the right password opens a web session (Session_id) and goes to its finish page. */
    private Reply webLogin(Account account, String password) {
        if (account == null || account.password == null || !account.password.equals(password)) {
            Reply reply = html("<p>Wrong login or password.</p>");
            reply.code = 403;
            return reply;
        }
        Reply reply = html("<p><a href=\"finish?status=ok&amp;from=login\">Continue</a></p>");
        reply.code = 302;
        reply.headers.put("Location", "finish?status=ok&from=login");
        openSession(reply, account);
        return reply;
    }

    /** Opens a web session of the account, handed back as the Session_id cookie. */
    private void openSession(Reply reply, Account account) {
        String session = random(24);
        sessions.put(session, account);
        reply.headers.put("Set-Cookie", "Session_id=" + session + "; Path=/; Secure; HttpOnly");
    }

    private static Reply html(String body) {
        return new Reply(200, "text/html; charset=utf-8",
                ("<!DOCTYPE html><html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** A solid avatar in a colour of the uid, or a captcha image with the track's answer in segment digits. */
    private Reply image(String path) {
        String[] parts = path.split("/");
        boolean avatar = parts[0].equals("avatar");
        BufferedImage image = new BufferedImage(avatar ? 64 : 120, avatar ? 64 : 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        if (avatar) {
            g.setColor(new Color(Color.HSBtoRGB((parts[1].hashCode() & 0xFF) / 255f, 0.5f, 0.8f)));
            g.fillRect(0, 0, 64, 64);
        } else {
            Track track = tracks.get(parts.length > 1 ? parts[1] : "");
            String answer = track == null || track.captchaAnswer == null ? "" : track.captchaAnswer;
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 120, 48);
            g.setColor(Color.BLACK);
            for (int i = 0; i < answer.length(); i++) {
                int mask = SEGMENTS[answer.charAt(i) - '0'];
                int x = 10 + i * 27;
                int[][] rects = {{x, 6, 16, 3}, {x + 15, 6, 3, 18}, {x + 15, 24, 3, 18}, {x, 39, 16, 3},
                        {x, 24, 3, 18}, {x, 6, 3, 18}, {x, 22, 16, 3}};
                for (int s = 0; s < 7; s++) {
                    if ((mask >> s & 1) != 0) {
                        g.fillRect(rects[s][0], rects[s][1], rects[s][2], rects[s][3]);
                    }
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }

    // Helpers

    private Account find(String identifier) {
        if (identifier == null) {
            return null;
        }
        String phone = identifier.matches("\\+?[0-9 ()-]{7,}") ? normalizePhone(identifier) : null;
        for (Account account : accounts) {
            if (account.login.equalsIgnoreCase(identifier.trim()) || phone != null && account.phones.contains(phone)) {
                return account;
            }
        }
        return null;
    }

    private static String normalizePhone(String phone) {
        String digits = phone.replaceAll("[^0-9]", "");
        if (digits.length() == 11 && digits.startsWith("8")) {
            digits = "7" + digits.substring(1);
        }
        return "+" + digits;
    }

    /** Masks a login, e-mail or phone, keeping its first and last characters. */
    private static String mask(String value) {
        int keepStart = value.startsWith("+") ? 5 : 1;
        int at = value.indexOf('@');
        int end = at > 0 ? at : value.length();
        int keepEnd = value.startsWith("+") ? 2 : end > 2 ? 1 : 0;
        StringBuilder masked = new StringBuilder(value);
        for (int i = keepStart; i < end - keepEnd; i++) {
            if (Character.isLetterOrDigit(masked.charAt(i))) {
                masked.setCharAt(i, '*');
            }
        }
        return masked.toString();
    }

    /** RFC 6238 one-time code (HMAC-SHA1, 30 s steps, 6 digits) of the secret's UTF-8 bytes. */
    private static String totp(String secret, long step) {
        byte[] hash = hmac("HmacSHA1", secret.getBytes(StandardCharsets.UTF_8), ByteBuffer.allocate(8).putLong(step).array());
        int offset = hash[hash.length - 1] & 0x0F;
        int binary = ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7FFFFFFF;
        return String.format(Locale.ROOT, "%06d", binary % 1000000);
    }

    private static byte[] hmac(String algorithm, byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key, algorithm));
            return mac.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String s256(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String random(int bytes) {
        byte[] value = new byte[bytes];
        RANDOM.nextBytes(value);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(value);
    }

    private static JsonObject status(String value) {
        JsonObject body = new JsonObject();
        body.addProperty("status", value);
        return body;
    }

    private static JsonObject trackId(Track track) {
        JsonObject body = status("ok");
        body.addProperty("track_id", track.id);
        return body;
    }

    private static JsonArray array(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    /** Scopes grouped for the consent screen: one group, each scope titled by its name. */
    private static JsonObject scopes(List<String> names) {
        JsonObject group = new JsonObject();
        for (String name : names) {
            JsonObject scope = new JsonObject();
            scope.addProperty("title", name);
            group.add(name, scope);
        }
        JsonObject scopes = new JsonObject();
        if (!names.isEmpty()) {
            scopes.add("app", group);
        }
        return scopes;
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static Reply json(JsonObject body) {
        return new Reply(200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String first(Map<String, List<String>> p, String... names) {
        for (String name : names) {
            List<String> values = p.get(name);
            if (values != null && !values.isEmpty()) {
                return values.get(0);
            }
        }
        return null;
    }

    /** The token of "OAuth"/"Bearer" authorization headers, else of a token form field. */
    private static String bearer(HttpExchange exchange, Map<String, List<String>> p) {
        for (String header : new String[]{"Ya-Consumer-Authorization", "Authorization"}) {
            String value = exchange.getRequestHeaders().getFirst(header);
            if (value != null && value.contains(" ")) {
                return value.substring(value.indexOf(' ') + 1).trim();
            }
        }
        return first(p, "x_token", "master_token", "access_token", "token");
    }

    /** Query and url-encoded form parameters together. */
    private static Map<String, List<String>> params(HttpExchange exchange) throws IOException {
        Map<String, List<String>> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = Objects.toString(exchange.getRequestHeaders().getFirst("Content-Type"), "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                parse(body.toString("UTF-8"), params);
            }
        }
        return params;
    }

    private static void parse(String raw, Map<String, List<String>> params) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.computeIfAbsent(URLDecoder.decode(kv[0], "UTF-8"), k -> new ArrayList<>())
                    .add(kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
