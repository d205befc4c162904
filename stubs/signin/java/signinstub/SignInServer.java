/*
 * Stand-in for: the Auth0 tenant the app signs in with (the outside sign-in service; the app reaches it through
 * the Auth0 Android SDK 2.10.2 from app/auth2/Auth0Login.kt, AuthCallback.kt and app/auth/AuthManager.kt).
 * The real tenant can't be had; this in-process HTTPS server (JDK com.sun.net.httpserver) answers the tenant
 * endpoints that the SDK calls for what Auth0Login does, with the tenant's request and answer shapes:
 *   GET  /authorize                    WebAuthProvider.login: authorization code flow with PKCE (S256), state,
 *                                      nonce; shows the login page, or signs in at once when the browser has a
 *                                      session (cookie); redirects to <scheme>://<domain>/android/<package>/callback
 *   POST /u/login                      the login page's form (username = email, password)
 *   POST /oauth/token                  grant_type authorization_code (PKCE check) and refresh_token
 *                                      (CredentialsManager renewing expired credentials)
 *   GET  /.well-known/jwks.json        the RS256 key the SDK verifies the ID token with
 *   GET  /.well-known/openid-configuration
 *   GET  /userinfo                     AuthenticationAPIClient.userInfo (Bearer access token)
 *   GET  /v2/logout                    WebAuthProvider.logout: ends the browser session, redirects to returnTo
 *   POST /dbconnections/change_password  Auth0Login.requestPasswordChange (AuthenticationAPIClient.resetPassword):
 *                                      "sends" the mail (see mails()); its link /lo/reset sets a new password
 *   POST /oauth/revoke                 AuthenticationAPIClient.revokeToken
 * It signs in the users that the setting names (system property signin.user = "email:password", several
 * separated by commas, ":unverified" at the end of one for an unverified email) and those a test adds
 * (addUser); a test can also expire sessions (expireSessions), shorten the token lifetime, verify an email.
 *
 * Address: https://localhost/ (port 443; -Dsignin.port or start(port) for another), because the SDK only takes
 * https domains and the app's domain setting is "localhost"; see Tls for the certificate and the trust.
 * Use: SignInServer server = SignInServer.start(); ... server.stop(). The browser's part under Robolectric:
 * SignInBrowser. Usage notes: stubs/signin/SIGNIN.md.
 */
package signinstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Serves the tenant endpoints from memory. Each request goes through handle, which parses it into
 * a Call, lets dispatch pick the endpoint method, and writes the Reply that method returns. Users,
 * browser sessions, login transactions, codes, refresh grants and mails live in one SignInState
 * that every handler thread and the test-facing setters share. Tokens signs and verifies the JWTs.
 * Calls work only between start and stop.
 */
public final class SignInServer {

    /** The users to sign in: "email:password[:unverified]", several separated by commas. */
    public static final String USER_PROPERTY = "signin.user";
    /** Port of https://localhost (default 443, the port the app's domain "localhost" means). */
    public static final String PORT_PROPERTY = "signin.port";
    public static final String HOST = "localhost";

    /** Custom claims the app reads from the ID token (app/auth2/Auth0Login.decodeUser). */
    static final String CLAIM_EMAIL_VERIFIED = "https://login.ciam.com/email_verified";
    static final String CLAIM_IDENTITY = "https://login.ciam.com/identity_v2";
    /** The business system scopes the app asks for in custom_scope (auth.BusinessSystem.scope). */
    static final String BSR_SCOPE_PREFIX = "read:bsr:";
    static final String SESSION_COOKIE = "auth0";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpsServer http;
    private final ExecutorService executor;
    private final Tokens tokens;
    private final SignInState state = new SignInState();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private final Pattern callbackPattern;

    private SignInServer(HttpsServer http, Tokens tokens) {
        this.http = http;
        this.tokens = tokens;
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "signin-stub");
            t.setDaemon(true);
            return t;
        });
        // Any scheme and any package name are taken as long as the host is this server's domain,
        // unlike a tenant, which redirects only to the exact URLs listed in the application's
        // Allowed Callback URLs.
        this.callbackPattern = Pattern.compile("^[A-Za-z][A-Za-z0-9+.-]*://" + Pattern.quote(domain())
                + "/android/[^/?#]+/callback$");
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts on https://localhost at -Dsignin.port (default 443) with the users of -Dsignin.user. */
    public static SignInServer start() throws IOException {
        return start(Integer.getInteger(PORT_PROPERTY, 443));
    }

    public static SignInServer start(int port) throws IOException {
        HttpsServer http;
        Tokens tokens;
        try {
            tokens = new Tokens();
            http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            http.setHttpsConfigurator(new HttpsConfigurator(Tls.serverContext()));
        } catch (GeneralSecurityException e) {
            throw new IOException("sign-in stand-in: TLS set-up failed", e);
        } catch (java.net.BindException e) {
            throw new IOException("sign-in stand-in: can't listen on 127.0.0.1:" + port
                    + " (the app's domain \"localhost\" means port 443; that needs root or CAP_NET_BIND_SERVICE)", e);
        }
        SignInServer server = new SignInServer(http, tokens);
        server.state.addUsers(System.getProperty(USER_PROPERTY));
        Tls.trustInThisJvm();
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** What the app's AuthConfig.domain must be for this server: "localhost", or "localhost:port". */
    public String domain() {
        return port() == 443 ? HOST : HOST + ":" + port();
    }

    /** The tenant's base URL and the ID tokens' issuer: "https://localhost/". */
    public String baseUrl() {
        return "https://" + domain() + "/";
    }

    public SignInState state() {
        return state;
    }

    public SignInState.User addUser(String email, String password) {
        return state.addUser(email, password, true);
    }

    public SignInState.User addUser(String email, String password, boolean emailVerified) {
        return state.addUser(email, password, emailVerified);
    }

    /** The user the setting names first (or added first): the one the browser signs in unless told otherwise. */
    public SignInState.User defaultUser() {
        List<SignInState.User> users = state.users();
        return users.isEmpty() ? null : users.get(0);
    }

    /** Email verification: tokens issued from now on carry the new state. */
    public void setEmailVerified(String email, boolean verified) {
        requireUser(email).emailVerified = verified;
    }

    /** Limits the business systems the user has (codes as in auth.BusinessSystem, e.g. "mobilityplus-engage"). */
    public void setBusinessSystems(String email, String... codes) {
        requireUser(email).businessSystems = codes == null ? null : new ArrayList<>(Arrays.asList(codes));
    }

    /**
     * Session expiry: ends the user's browser sessions and revokes the user's refresh tokens, so the app's next
     * renewal gets invalid_grant (null email: every user). Returns how many refresh tokens were revoked.
     */
    public int expireSessions(String email) {
        return state.expireSessions(email);
    }

    /** Lifetime of access tokens issued from now on (the "expires_in" the app stores as expiresAt). */
    public void setAccessTokenLifetime(long seconds) {
        state.accessTokenSeconds = seconds;
    }

    /** The mails the tenant sent (password change links), oldest first. */
    public List<SignInState.Mail> mails() {
        return state.mails();
    }

    /** "METHOD path -> status" of every request served, oldest first. */
    public List<String> requests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    private SignInState.User requireUser(String email) {
        SignInState.User user = state.user(email);
        if (user == null) throw new IllegalArgumentException("sign-in stand-in: no user " + email);
        return user;
    }

    /** Runs the server alone: java signinstub.SignInServer [port]. */
    public static void main(String[] args) throws IOException {
        SignInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PORT_PROPERTY, 443));
        System.out.println("sign-in stand-in listening on " + server.baseUrl() + " users " + server.state.users());
    }

    // ---------------------------------------------------------------- HTTP

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value));
        }

        /** The tenant's error body: {"error": code, "error_description": text}. */
        static Reply error(int status, String code, String description) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("error", code);
            body.put("error_description", description);
            return json(status, body);
        }

        static Reply html(int status, String body) {
            return new Reply(status, "text/html; charset=utf-8", body);
        }

        static Reply redirect(String location) {
            Reply reply = new Reply(302, "text/plain; charset=utf-8", "Found. Redirecting to " + location);
            reply.headers.put("Location", location);
            return reply;
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** One request: query and body parameters (JSON or form), headers. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> query;
        final Map<String, String> body;
        final HttpExchange exchange;

        Call(String method, String path, Map<String, String> query, Map<String, String> body, HttpExchange exchange) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.exchange = exchange;
        }

        String param(String name) {
            String value = body.get(name);
            return value != null ? value : query.get(name);
        }

        String cookie(String name) {
            List<String> headers = exchange.getRequestHeaders().get("Cookie");
            if (headers == null) return null;
            for (String header : headers) {
                for (String part : header.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0 && part.substring(0, eq).trim().equals(name)) return part.substring(eq + 1).trim();
                }
            }
            return null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        Reply reply;
        try {
            Call call = new Call(method, path, parseForm(exchange.getRequestURI().getRawQuery()),
                    readBody(exchange), exchange);
            reply = dispatch(call);
        } catch (Exception e) {
            reply = Reply.error(500, "server_error", e.toString());
        }
        requestLog.add(method + " " + path + " -> " + reply.status);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        if (reply.body.length == 0) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply dispatch(Call call) throws Exception {
        String route = call.method + " " + (call.path.length() > 1 && call.path.endsWith("/")
                ? call.path.substring(0, call.path.length() - 1) : call.path);
        switch (route) {
            case "GET /authorize": return authorize(call);
            case "POST /u/login": return login(call);
            case "POST /oauth/token": return token(call);
            case "POST /oauth/revoke": return revoke(call);
            case "GET /.well-known/jwks.json": return Reply.json(200, tokens.jwks());
            case "GET /.well-known/openid-configuration": return Reply.json(200, openIdConfiguration());
            case "GET /userinfo": return userInfo(call);
            case "GET /v2/logout": return logout(call);
            case "POST /dbconnections/change_password": return changePassword(call);
            case "GET /lo/reset": return resetPage(call);
            case "POST /lo/reset": return resetSubmit(call);
            default:
                return Reply.error(404, "not_found", "No stand-in endpoint for " + call.method + " " + call.path);
        }
    }

    // ---------------------------------------------------------------- /authorize and the login page

    private Reply authorize(Call call) {
        String clientId = call.query.get("client_id");
        String redirectUri = call.query.get("redirect_uri");
        // Any non-empty client_id is taken here, and the same goes for the token and revoke
        // endpoints, unlike Auth0, which rejects a client ID that is not registered in the tenant.
        if (isEmpty(clientId)) return page(400, "Error", "Missing required parameter: client_id");
        if (isEmpty(redirectUri) || !callbackPattern.matcher(redirectUri).matches()) {
            return page(400, "Callback URL mismatch",
                    "The provided redirect_uri is not in the list of allowed callback URLs: " + redirectUri);
        }
        String state = call.query.get("state");
        if (!"code".equals(call.query.get("response_type"))) {
            return redirectError(redirectUri, state, "unsupported_response_type",
                    "Unsupported response type: " + call.query.get("response_type"));
        }
        String challenge = call.query.get("code_challenge");
        if (isEmpty(challenge) || !"S256".equals(call.query.get("code_challenge_method"))) {
            return redirectError(redirectUri, state, "invalid_request",
                    "Parameters code_challenge and code_challenge_method=S256 are required");
        }
        SignInState.Transaction tx = new SignInState.Transaction();
        tx.clientId = clientId;
        tx.redirectUri = redirectUri;
        tx.state = state;
        tx.nonce = call.query.get("nonce");
        tx.scope = call.query.containsKey("scope") ? call.query.get("scope") : "openid";
        tx.audience = call.query.get("audience");
        tx.codeChallenge = challenge;
        tx.customScope = call.query.get("custom_scope");
        tx.prompt = call.query.get("prompt");
        this.state.addTransaction(tx);

        SignInState.Session session = this.state.session(call.cookie(SESSION_COOKIE));
        if (session != null && !"login".equals(tx.prompt)) {
            return callback(tx, session.user, session);
        }
        if ("none".equals(tx.prompt)) {
            return redirectError(redirectUri, state, "login_required", "Login required");
        }
        return loginPage(200, tx, "", null);
    }

    private Reply login(Call call) {
        SignInState.Transaction tx = state.transaction(call.param("state"));
        if (tx == null) return page(400, "Error", "This login page has expired. Start the sign-in again.");
        String email = call.body.get("username");
        SignInState.User user = state.checkPassword(email, call.body.get("password"));
        if (user == null) return loginPage(400, tx, email, "Wrong email or password.");
        SignInState.Session session = state.newSession(user);
        return callback(tx, user, session).header("Set-Cookie",
                SESSION_COOKIE + "=" + session.id + "; Path=/; Secure; HttpOnly; SameSite=None");
    }

    private Reply callback(SignInState.Transaction tx, SignInState.User user, SignInState.Session session) {
        SignInState.Code code = state.issueCode(tx, user, session);
        String location = tx.redirectUri + "?code=" + enc(code.value) + (tx.state != null ? "&state=" + enc(tx.state) : "");
        return Reply.redirect(location);
    }

    private static Reply redirectError(String redirectUri, String state, String error, String description) {
        return Reply.redirect(redirectUri + "?error=" + enc(error) + "&error_description=" + enc(description)
                + (state != null ? "&state=" + enc(state) : ""));
    }

    private Reply loginPage(int status, SignInState.Transaction tx, String email, String error) {
        String body = "<h1>Welcome</h1>\n<p>Log in to continue to the app.</p>\n"
                + (error != null ? "<p id=\"error-element-password\" class=\"error\">" + esc(error) + "</p>\n" : "")
                + "<form method=\"post\" action=\"/u/login?state=" + esc(tx.id) + "\">\n"
                + "<input type=\"hidden\" name=\"state\" value=\"" + esc(tx.id) + "\">\n"
                + "<label>Email address <input type=\"email\" name=\"username\" value=\"" + esc(email == null ? "" : email) + "\"></label>\n"
                + "<label>Password <input type=\"password\" name=\"password\"></label>\n"
                + "<button type=\"submit\" name=\"action\" value=\"default\">Continue</button>\n"
                + "</form>\n";
        return Reply.html(status, html("Log in", body));
    }

    // ---------------------------------------------------------------- /oauth/token

    private Reply token(Call call) throws GeneralSecurityException {
        String grantType = call.param("grant_type");
        String clientId = call.param("client_id");
        if ("authorization_code".equals(grantType)) {
            SignInState.Code code = state.redeem(call.param("code"));
            if (code == null || !code.transaction.clientId.equals(clientId)) {
                return Reply.error(403, "invalid_grant", "Invalid authorization code");
            }
            if (!code.transaction.redirectUri.equals(call.param("redirect_uri"))) {
                return Reply.error(403, "invalid_grant", "Redirect URI is wrong. You sent "
                        + call.param("redirect_uri") + ", and we expected " + code.transaction.redirectUri);
            }
            String verifier = call.param("code_verifier");
            if (verifier == null || !s256(verifier).equals(code.transaction.codeChallenge)) {
                return Reply.error(403, "invalid_grant", "Failed to verify code verifier");
            }
            SignInState.Transaction tx = code.transaction;
            return Reply.json(200, issue(code.user, clientId, tx.scope, tx.audience, tx.customScope, tx.nonce,
                    code.session, true));
        }
        if ("refresh_token".equals(grantType)) {
            SignInState.Grant grant = state.grant(call.param("refresh_token"));
            if (grant == null || !grant.clientId.equals(clientId)) {
                return Reply.error(403, "invalid_grant", "Unknown or invalid refresh token.");
            }
            String scope = isEmpty(call.param("scope")) ? grant.scope : call.param("scope");
            String customScope = isEmpty(call.param("custom_scope")) ? grant.customScope : call.param("custom_scope");
            return Reply.json(200, issue(grant.user, clientId, scope, grant.audience, customScope, null,
                    grant.session, false));
        }
        return Reply.error(400, "unsupported_grant_type", "Grant type '" + grantType + "' not allowed for the client.");
    }

    /** The token answer: access token, ID token (scope openid), refresh token (first grant with offline_access). */
    private Map<String, Object> issue(SignInState.User user, String clientId, String scope, String audience,
                                      String customScope, String nonce, SignInState.Session session,
                                      boolean newRefreshToken) {
        long now = System.currentTimeMillis() / 1000;
        List<String> scopes = Arrays.asList(scope == null ? new String[0] : scope.trim().split("\\s+"));
        long accessSeconds = state.accessTokenSeconds;

        Map<String, Object> access = new LinkedHashMap<>();
        access.put("iss", baseUrl());
        access.put("sub", user.subject);
        List<String> aud = new ArrayList<>();
        if (!isEmpty(audience)) aud.add(audience);
        aud.add(baseUrl() + "userinfo");
        access.put("aud", aud);
        access.put("iat", now);
        access.put("exp", now + accessSeconds);
        access.put("scope", scope);
        access.put("azp", clientId);
        if (!isEmpty(customScope)) access.put("custom_scope", customScope);

        Map<String, Object> answer = new LinkedHashMap<>();
        // Auth0 gives an opaque access token when no audience is asked for; this stub always signs
        // a JWT and adds the userinfo audience, so the token also works with /userinfo.
        answer.put("access_token", tokens.sign(access));
        if (scopes.contains("openid")) {
            Map<String, Object> id = new LinkedHashMap<>();
            id.put("iss", baseUrl());
            id.put("sub", user.subject);
            id.put("aud", clientId);
            id.put("iat", now);
            id.put("exp", now + state.idTokenSeconds);
            if (session != null) {
                id.put("auth_time", session.authTime);
                id.put("sid", session.id);
            }
            if (nonce != null) id.put("nonce", nonce);
            id.putAll(profile(user, scopes, customScope));
            answer.put("id_token", tokens.sign(id));
        }
        if (newRefreshToken && scopes.contains("offline_access")) {
            answer.put("refresh_token",
                    state.addGrant(new SignInState.Grant(clientId, user, scope, audience, customScope, session)).refreshToken);
        }
        answer.put("scope", scope);
        answer.put("expires_in", accessSeconds);
        answer.put("token_type", "Bearer");
        return answer;
    }

    /** The user's claims: standard ones by scope, and the custom claims the app reads. */
    private Map<String, Object> profile(SignInState.User user, List<String> scopes, String customScope) {
        Map<String, Object> claims = new LinkedHashMap<>();
        String local = user.email.contains("@") ? user.email.substring(0, user.email.indexOf('@')) : user.email;
        if (scopes.contains("profile")) {
            claims.put("nickname", local);
            claims.put("name", user.email);
        }
        if (scopes.contains("email")) {
            claims.put("email", user.email);
            claims.put("email_verified", user.emailVerified);
        }
        claims.put(CLAIM_EMAIL_VERIFIED, user.emailVerified);
        List<Map<String, Object>> references = new ArrayList<>();
        if (!isEmpty(customScope)) {
            for (String scope : customScope.trim().split("\\s+")) {
                if (!scope.startsWith(BSR_SCOPE_PREFIX)) continue;
                String code = scope.substring(BSR_SCOPE_PREFIX.length());
                List<String> allowed = user.businessSystems;
                if (allowed != null && !allowed.contains(code)) continue;
                Map<String, Object> reference = new LinkedHashMap<>();
                reference.put("tenantId", HOST);
                reference.put("businessSystemCode", code);
                reference.put("referenceId", user.subject.substring(user.subject.indexOf('|') + 1) + "-" + code);
                references.add(reference);
            }
        }
        Map<String, Object> identity = new LinkedHashMap<>();
        identity.put("businessSystemReferences", references);
        claims.put(CLAIM_IDENTITY, identity);
        return claims;
    }

    private Reply revoke(Call call) {
        SignInState.Grant grant = state.grant(call.param("token"));
        if (grant != null && !grant.clientId.equals(call.param("client_id"))) {
            return Reply.error(403, "unauthorized_client", "The refresh token was issued to another client.");
        }
        state.revoke(call.param("token"));
        return new Reply(200, "text/plain; charset=utf-8", "");
    }

    // ---------------------------------------------------------------- /userinfo, /v2/logout

    private Reply userInfo(Call call) {
        String header = call.exchange.getRequestHeaders().getFirst("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
        JsonObject claims = tokens.verify(token);
        long now = System.currentTimeMillis() / 1000;
        if (claims == null || !claims.has("exp") || claims.get("exp").getAsLong() < now) {
            return new Reply(401, "text/plain; charset=utf-8", "Unauthorized");
        }
        String subject = claims.get("sub").getAsString();
        for (SignInState.User user : state.users()) {
            if (user.subject.equals(subject)) {
                String scope = claims.has("scope") ? claims.get("scope").getAsString() : "openid";
                String customScope = claims.has("custom_scope") ? claims.get("custom_scope").getAsString() : null;
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("sub", subject);
                info.putAll(profile(user, Arrays.asList(scope.split("\\s+")), customScope));
                return Reply.json(200, info);
            }
        }
        return new Reply(401, "text/plain; charset=utf-8", "Unauthorized");
    }

    private Reply logout(Call call) {
        state.endSession(call.cookie(SESSION_COOKIE));
        String returnTo = call.query.get("returnTo");
        String ended = SESSION_COOKIE + "=; Path=/; Max-Age=0; Secure; HttpOnly; SameSite=None";
        if (isEmpty(returnTo)) return new Reply(200, "text/plain; charset=utf-8", "OK").header("Set-Cookie", ended);
        // The returnTo URL is checked against the same callback pattern, unlike Auth0, which
        // checks it against the separate list of Allowed Logout URLs.
        if (!callbackPattern.matcher(returnTo).matches()) {
            return page(400, "Error", "The returnTo URL is not in the list of allowed logout URLs: " + returnTo);
        }
        return Reply.redirect(returnTo).header("Set-Cookie", ended);
    }

    // ---------------------------------------------------------------- password change

    private Reply changePassword(Call call) {
        String email = call.param("email");
        if (isEmpty(email)) return Reply.error(400, "invalid_request", "email is required");
        if (!SignInState.CONNECTION.equals(call.param("connection"))) {
            return Reply.error(400, "invalid_request", "connection not found");
        }
        SignInState.User user = state.user(email);
        // As the tenant does, the answer is the same whether or not the email belongs to a user.
        if (user != null) state.sendPasswordChangeMail(user, baseUrl());
        return new Reply(200, "text/plain; charset=utf-8", "We've just sent you an email to reset your password.");
    }

    private Reply resetPage(Call call) {
        String ticket = call.query.get("ticket");
        if (!state.isTicket(ticket)) return page(400, "Error", "This link has expired or was used already.");
        String body = "<h1>Change your password</h1>\n"
                + "<form method=\"post\" action=\"/lo/reset\">\n"
                + "<input type=\"hidden\" name=\"ticket\" value=\"" + esc(ticket) + "\">\n"
                + "<label>New password <input type=\"password\" name=\"password\"></label>\n"
                + "<button type=\"submit\">Reset password</button>\n</form>\n";
        return Reply.html(200, html("Change your password", body));
    }

    private Reply resetSubmit(Call call) {
        String password = call.body.get("password");
        if (isEmpty(password)) return page(400, "Error", "The password must not be empty.");
        SignInState.User user = state.changePassword(call.body.get("ticket"), password);
        if (user == null) return page(400, "Error", "This link has expired or was used already.");
        return page(200, "Password changed", "Your password has been changed successfully.");
    }

    private Map<String, Object> openIdConfiguration() {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("issuer", baseUrl());
        c.put("authorization_endpoint", baseUrl() + "authorize");
        c.put("token_endpoint", baseUrl() + "oauth/token");
        c.put("userinfo_endpoint", baseUrl() + "userinfo");
        c.put("jwks_uri", baseUrl() + ".well-known/jwks.json");
        c.put("revocation_endpoint", baseUrl() + "oauth/revoke");
        c.put("end_session_endpoint", baseUrl() + "v2/logout");
        c.put("response_types_supported", Collections.singletonList("code"));
        c.put("code_challenge_methods_supported", Collections.singletonList("S256"));
        c.put("id_token_signing_alg_values_supported", Collections.singletonList("RS256"));
        c.put("grant_types_supported", Arrays.asList("authorization_code", "refresh_token"));
        return c;
    }

    // ---------------------------------------------------------------- helpers

    private static Reply page(int status, String title, String text) {
        return Reply.html(status, html(title, "<h1>" + esc(title) + "</h1>\n<p>" + esc(text) + "</p>\n"));
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head>\n<body>\n"
                + body + "</body></html>\n";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** BASE64URL(SHA-256(verifier)), the S256 code challenge of RFC 7636. */
    static String s256(String verifier) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
    }

    static Map<String, String> parseForm(String raw) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8.name());
            String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8.name());
            out.putIfAbsent(k, v);
        }
        return out;
    }

    /** The body's parameters: a JSON object (as the SDK sends) or a form. */
    private static Map<String, String> readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) > 0) buffer.write(chunk, 0, n);
        }
        String text = buffer.toString(StandardCharsets.UTF_8.name()).trim();
        if (text.isEmpty()) return new LinkedHashMap<>();
        if (text.startsWith("{")) {
            Map<String, String> out = new LinkedHashMap<>();
            JsonObject object = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonNull()) continue;
                out.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            return out;
        }
        return parseForm(text);
    }
}
