/*
 * Part of the stand-in for: the Auth0 tenant behind the app's sign-in (see SignInServer). This file stands in for
 * the tenant's user store (database connection "Username-Password-Authentication") and its memory of sign-ins:
 * pending /authorize transactions, one-time authorization codes, refresh tokens, browser sessions and the mails
 * the tenant sends. Everything lives in memory for one server run.
 */
package signinstub;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class SignInState {

    /** The tenant's database connection, the one the app's password reset names. */
    public static final String CONNECTION = "Username-Password-Authentication";

    private static final SecureRandom RANDOM = new SecureRandom();

    /** A user of the database connection. */
    public static final class User {
        public final String email;
        /** "auth0|" and 24 hex digits, the same for the same email in every run. */
        public final String subject;
        volatile String password;
        volatile boolean emailVerified;
        /** Business system codes the user may use; null = every one the app asks for (custom_scope). */
        volatile List<String> businessSystems;

        User(String email, String password, boolean emailVerified) {
            this.email = email;
            this.password = password;
            this.emailVerified = emailVerified;
            this.subject = "auth0|" + UUID.nameUUIDFromBytes(email.toLowerCase(Locale.ROOT)
                    .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 24);
        }

        public boolean isEmailVerified() {
            return emailVerified;
        }

        public String password() {
            return password;
        }

        @Override
        public String toString() {
            return "User(" + email + ", " + subject + (emailVerified ? "" : ", email not verified") + ")";
        }
    }

    /** A mail the tenant sent: kind "change_password" with the link that sets a new password. */
    public static final class Mail {
        public final String to;
        public final String kind;
        public final String link;
        public final String ticket;
        public final long sentAt = System.currentTimeMillis();

        Mail(String to, String kind, String link, String ticket) {
            this.to = to;
            this.kind = kind;
            this.link = link;
            this.ticket = ticket;
        }

        @Override
        public String toString() {
            return "Mail(" + kind + " to " + to + ": " + link + ")";
        }
    }

    /** An /authorize request waiting for the user to sign in. */
    static final class Transaction {
        final String id = token(16);
        String clientId;
        String redirectUri;
        String state;
        String nonce;
        String scope;
        String audience;
        String codeChallenge;
        String customScope;
        String prompt;
    }

    /** A one-time authorization code (valid 10 minutes). */
    static final class Code {
        final String value = token(24);
        final Transaction transaction;
        final User user;
        final Session session;
        final long expiresAt = System.currentTimeMillis() + 10 * 60_000L;
        boolean used;

        Code(Transaction transaction, User user, Session session) {
            this.transaction = transaction;
            this.user = user;
            this.session = session;
        }
    }

    /** What a refresh token may renew. */
    static final class Grant {
        final String refreshToken = token(32);
        final String clientId;
        final User user;
        final String scope;
        final String audience;
        final String customScope;
        final Session session;
        boolean revoked;

        Grant(String clientId, User user, String scope, String audience, String customScope, Session session) {
            this.clientId = clientId;
            this.user = user;
            this.scope = scope;
            this.audience = audience;
            this.customScope = customScope;
            this.session = session;
        }
    }

    /** A browser session (cookie "auth0"), made when the user signs in on the login page. */
    static final class Session {
        final String id = token(24);
        final User user;
        final long authTime = System.currentTimeMillis() / 1000;
        boolean ended;

        Session(User user) {
            this.user = user;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Transaction> transactions = new LinkedHashMap<>();
    private final Map<String, Code> codes = new LinkedHashMap<>();
    private final Map<String, Grant> grants = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, String> resetTickets = new LinkedHashMap<>();
    private final List<Mail> mails = new ArrayList<>();
    volatile long accessTokenSeconds = 86_400;
    volatile long idTokenSeconds = 36_000;

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    // ------------------------------------------------------------------ users

    public synchronized User addUser(String email, String password, boolean emailVerified) {
        User user = new User(email.trim(), password, emailVerified);
        users.put(key(email), user);
        return user;
    }

    public synchronized User user(String email) {
        return email == null ? null : users.get(key(email));
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    synchronized User checkPassword(String email, String password) {
        User user = user(email);
        return user != null && user.password.equals(password) ? user : null;
    }

    /**
     * Adds the users a setting names: "email:password" items separated by commas; an item ending in
     * ":unverified" makes a user whose email is not verified yet.
     */
    public synchronized List<User> addUsers(String setting) {
        List<User> added = new ArrayList<>();
        if (setting == null) return added;
        for (String item : setting.split(",")) {
            item = item.trim();
            if (item.isEmpty()) continue;
            boolean verified = true;
            if (item.endsWith(":unverified")) {
                verified = false;
                item = item.substring(0, item.length() - ":unverified".length());
            }
            int colon = item.indexOf(':');
            if (colon <= 0) throw new IllegalArgumentException("sign-in user setting wants email:password, got " + item);
            added.add(addUser(item.substring(0, colon), item.substring(colon + 1), verified));
        }
        return added;
    }

    // ------------------------------------------------------------------ sign-in flow

    synchronized Transaction addTransaction(Transaction transaction) {
        transactions.put(transaction.id, transaction);
        return transaction;
    }

    synchronized Transaction transaction(String id) {
        return id == null ? null : transactions.get(id);
    }

    synchronized Session newSession(User user) {
        Session session = new Session(user);
        sessions.put(session.id, session);
        return session;
    }

    /** The live session of a cookie value, or null. */
    synchronized Session session(String id) {
        Session session = id == null ? null : sessions.get(id);
        return session == null || session.ended ? null : session;
    }

    synchronized void endSession(String id) {
        Session session = id == null ? null : sessions.get(id);
        if (session != null) session.ended = true;
    }

    /** Issues a code for a finished transaction (the transaction is used up). */
    synchronized Code issueCode(Transaction transaction, User user, Session session) {
        transactions.remove(transaction.id);
        Code code = new Code(transaction, user, session);
        codes.put(code.value, code);
        return code;
    }

    /** Takes a code once: null when unknown, used before or older than ten minutes. */
    synchronized Code redeem(String value) {
        Code code = value == null ? null : codes.get(value);
        if (code == null || code.used || System.currentTimeMillis() > code.expiresAt) return null;
        code.used = true;
        return code;
    }

    synchronized Grant addGrant(Grant grant) {
        grants.put(grant.refreshToken, grant);
        return grant;
    }

    /** The live grant of a refresh token, or null (unknown, revoked, or its user's sessions expired). */
    synchronized Grant grant(String refreshToken) {
        Grant grant = refreshToken == null ? null : grants.get(refreshToken);
        return grant == null || grant.revoked ? null : grant;
    }

    synchronized boolean revoke(String refreshToken) {
        Grant grant = refreshToken == null ? null : grants.get(refreshToken);
        if (grant == null) return false;
        grant.revoked = true;
        return true;
    }

    /** Ends the user's browser sessions and revokes the user's refresh tokens; returns how many tokens. */
    public synchronized int expireSessions(String email) {
        User user = user(email);
        int revoked = 0;
        for (Grant grant : grants.values()) {
            if ((user == null || grant.user == user) && !grant.revoked) {
                grant.revoked = true;
                revoked++;
            }
        }
        for (Session session : sessions.values()) {
            if (user == null || session.user == user) session.ended = true;
        }
        return revoked;
    }

    // ------------------------------------------------------------------ mails

    synchronized Mail sendPasswordChangeMail(User user, String baseUrl) {
        String ticket = token(24);
        resetTickets.put(ticket, key(user.email));
        Mail mail = new Mail(user.email, "change_password", baseUrl + "lo/reset?ticket=" + ticket, ticket);
        mails.add(mail);
        return mail;
    }

    /** Sets a new password through a mailed ticket (once); returns the user, or null for an unknown ticket. */
    synchronized User changePassword(String ticket, String newPassword) {
        String email = ticket == null ? null : resetTickets.remove(ticket);
        User user = email == null ? null : users.get(email);
        if (user != null) user.password = newPassword;
        return user;
    }

    synchronized boolean isTicket(String ticket) {
        return ticket != null && resetTickets.containsKey(ticket);
    }

    public synchronized List<Mail> mails() {
        return new ArrayList<>(mails);
    }

    synchronized Collection<Grant> grants() {
        return new ArrayList<>(grants.values());
    }
}
