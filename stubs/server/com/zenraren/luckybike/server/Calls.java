// Backend replacement: the app's calls, routed by path and requestType, answered from the records in State.
package com.zenraren.luckybike.server;

import com.zenraren.luckybike.server.BackendServer.Reply;
import com.zenraren.luckybike.server.BackendServer.Request;
import com.zenraren.luckybike.server.State.Bike;
import com.zenraren.luckybike.server.State.City;
import com.zenraren.luckybike.server.State.Payment;
import com.zenraren.luckybike.server.State.Plan;
import com.zenraren.luckybike.server.State.Report;
import com.zenraren.luckybike.server.State.Ride;
import com.zenraren.luckybike.server.State.Trade;
import com.zenraren.luckybike.server.State.User;
import com.zenraren.luckybike.server.State.Zone;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handlers are static and run while BackendServer.handle holds the lock on the State, so they
 * change its records with no locks of their own. Each one returns a Reply. Refusals mostly come
 * back as HTTP 200 with the refusal code inside the envelope; notFound, confirmPhone and the
 * forced httpErrors answer set the HTTP status as well.
 */
final class Calls {

    /** Invalid or unknown token. */
    static final int BAD_TOKEN = 1000;
    /** A parameter is missing or wrong. */
    static final int BAD_PARAM = 1001;
    /** The e-mail belongs to another user. */
    static final int EMAIL_TAKEN = 20006;

    /**
     * sendSms tries these keys in turn to decrypt the phone parameter, and the first one whose
     * plain text is 6 to 15 digits wins.
     */
    private static final String[] PHONE_KEYS = {"YOUR_16_BYTE_KEY", "AES_KEY_16_BYTES"};
    private static final String PASSWORD_KEY = "AES_KEY_16_CHARS";
    private static final String ACS_URL = "http://backend.example:8088/app/acs";

    /** The path each requestType is served on, per base. */
    private static final Map<String, String> API_PATHS = Map.of(
            "50000", "app/other", "20001", "app/user", "90001", "app/city", "90003", "app/city",
            "30001", "app/bike", "30014", "app/bike");
    /**
     * Maps a requestType to the sub-path under /service/ that it must arrive on; a known type on
     * the wrong path gets notFound. 20001 is in both maps, so the user record is served under both
     * bases.
     */
    private static final Map<String, String> SERVICE_PATHS = new LinkedHashMap<>();

    static {
        for (String t : new String[]{"10001", "10004", "10022", "10023"}) SERVICE_PATHS.put(t, "app/login");
        for (String t : new String[]{"50002", "50005"}) SERVICE_PATHS.put(t, "other");
        for (String t : new String[]{"20001", "20005", "20008", "20011", "20016", "20019", "20021", "20022"}) {
            SERVICE_PATHS.put(t, "app/user");
        }
        for (String t : new String[]{"40001", "40002", "40007", "40024"}) SERVICE_PATHS.put(t, "app/pay");
        for (String t : new String[]{"30002", "30003", "30004", "30005", "30006", "30007", "30008", "30012",
                "30013", "30015", "30016"}) {
            SERVICE_PATHS.put(t, "app/bike");
        }
        SERVICE_PATHS.put("25001", "app/tariff");
        // Uploads use requestType 1, and read() puts multipart fields without a file name into
        // params, so the form can carry requestType as an ordinary field.
        SERVICE_PATHS.put("1", "app/upload");
    }

    private Calls() {
    }

    static Reply route(State s, Request r) {
        String path = r.path;
        // Checked before any routing, so a test can make a chosen requestType fail with a plain
        // HTML 500 on any path and host; requestType may come from the query or the form.
        if (s.httpErrors.contains(r.params.get("requestType"))) return Reply.html(500, "<html><body>server error</body></html>");
        // Any path ending in .apk gets the stored APK bytes, whatever the host and parameters.
        if (path.endsWith(".apk")) return Reply.bytes("application/vnd.android.package-archive", s.apkBytes);
        if (path.startsWith("/maps/api/directions/")) return Directions.route(s, r);
        if (path.startsWith("/api/")) return api(s, r, path.substring(5));
        if (path.startsWith("/service/")) return service(s, r, path.substring(9));
        if (path.startsWith("/app/") || path.startsWith("/LuckyBike/")) {
            // Strips the first segment: /LuckyBike/index.html becomes index.html and /app/acs
            // becomes acs.
            return Pages.page(s, r, path.substring(path.indexOf('/', 1) + 1));
        }
        return notFound(r);
    }

    private static Reply notFound(Request r) {
        // The message names the method, path and requestType, which reads null when the parameter
        // is absent.
        Reply reply = Reply.envelope(404, "no such call: " + r.method + " " + r.path + " " + r.params.get("requestType"));
        reply.status = 404;
        return reply;
    }

    // ---- https://rental.example/api/ (the envelope is unwrapped by the app's ApiInterceptor) ----

    private static Reply api(State s, Request r, String path) {
        // A missing requestType becomes "", which has no entry in API_PATHS, so the path check
        // sends it to notFound.
        String type = r.params.getOrDefault("requestType", "");
        if (!path.equals(API_PATHS.get(type))) return notFound(r);
        // The user is looked up before the switch, but only 20001 and 90003 refuse a null user;
        // 50000, 90001, 30001 and 30014 answer without a token.
        User user = s.userByToken(r.params.get("token"));
        switch (type) {
            case "50000":
                return Reply.envelope(200, "1");
            case "20001":
                return user == null ? Reply.envelope(BAD_TOKEN, null) : Reply.envelope(200, userJson(s, user));
            case "90001": {
                List<Object> list = new ArrayList<>();
                for (City c : s.cities) list.add(obj("id", c.id, "name", c.name, "test", c.test));
                return Reply.envelope(200, list);
            }
            case "90003": {
                if (user == null) return Reply.envelope(BAD_TOKEN, null);
                City city = s.city(parseLong(r.params.get("cityId")));
                if (city == null) return Reply.envelope(BAD_PARAM, null);
                // Only a city that exists is stored; an unknown cityId is refused with BAD_PARAM
                // before anything changes.
                user.cityId = city.id;
                return Reply.envelope(200, "1");
            }
            case "30001":
                return bikesNearby(s, r);
            default:
                // Only 30014 can reach the default, because every other type fails the API_PATHS
                // check first.
                return zonesNearby(s, r);
        }
    }

    private static Reply bikesNearby(State s, Request r) {
        double lat = parseDouble(r.params.get("latitude"));
        double lng = parseDouble(r.params.get("longitude"));
        List<Object> list = new ArrayList<>();
        for (Bike b : s.bikes) {
            // expireReservation runs before reservedBy is tested, so the skip below sees whatever
            // that call leaves on the bike.
            if (b.reservedBy != null) s.expireReservation(b.reservedBy);
            // A bike is listed only when it is not scrapped, not in a ride, not reserved and not
            // being unlocked.
            if (b.scrapped || b.ride != null || b.reservedBy != null || b.unlockingBy != null) continue;
            // Bikes farther than bikesRadiusMetres from the given point are left out; a missing
            // latitude or longitude parses as 0.
            if (Codec.haversine(lat, lng, b.latitude, b.longitude) > s.bikesRadiusMetres) continue;
            list.add(obj("latitude", b.latitude, "longitude", b.longitude, "number", b.number, "price", b.price,
                    "bid", b.bid, "readpack", b.redPacket ? 1 : 0, "typeCount", 1));
        }
        return Reply.envelope(200, list);
    }

    private static Reply zonesNearby(State s, Request r) {
        double lat = parseDouble(r.params.get("latitude"));
        double lng = parseDouble(r.params.get("longitude"));
        List<Object> list = new ArrayList<>();
        for (Zone z : s.zones) {
            if (Codec.haversine(lat, lng, z.latitude, z.longitude) > s.zonesRadiusMetres) continue;
            List<Object> coords = new ArrayList<>();
            // Each polygon point is {latitude, longitude}; the same points go out twice, as a list
            // of objects and as one encoded polyline.
            for (double[] p : z.polygon) coords.add(obj("latitude", p[0], "longitude", p[1]));
            list.add(obj("latitude", z.latitude, "longitude", z.longitude, "name", z.name, "image", z.image,
                    "areaCoords", coords, "polyString", Codec.encodePolyline(z.polygon)));
        }
        return Reply.envelope(200, list);
    }

    // ---- https://server.rental.example/service/ (the app reads the envelope itself) ----

    private static Reply service(State s, Request r, String path) {
        String type = r.params.getOrDefault("requestType", "");
        if (!path.equals(SERVICE_PATHS.get(type))) return notFound(r);
        // The types in this switch need no token: log-in, sign-up, SMS codes, the city list and
        // setting a new password by reset token.
        switch (type) {
            case "10001":
                return logIn(s, r);
            case "10022":
                return signUp(s, r);
            case "10004":
                return checkResetCode(s, r);
            case "10023":
                return confirmPhone(s, r);
            case "50002":
                return sendSms(s, r);
            case "50005": {
                List<Object> list = new ArrayList<>();
                // Test cities are hidden here, although the core API's 90001 list includes them
                // with their test flag.
                for (City c : s.cities) if (!c.test) list.add(obj("id", String.valueOf(c.id), "name", c.name));
                return Reply.envelope(200, list);
            }
            case "20022":
                return newPassword(s, r);
            default:
                break;
        }
        User user = s.userByToken(r.params.get("token"));
        // Every other type needs a session token. expireReservation and completeDueRefund then run
        // on each of these calls, so reservation and refund changes that depend on time take
        // effect on the user's next call.
        if (user == null) return Reply.envelope(BAD_TOKEN, null);
        s.expireReservation(user);
        s.completeDueRefund(user);
        switch (type) {
            case "20001":
                return Reply.envelope(200, userJson(s, user));
            case "20005":
                // type=1 is the sign-up details form; any other value is a profile edit. Both go
                // through saveNamesAndPassword.
                return "1".equals(r.params.get("type")) ? registrationDetails(s, r, user) : updateProfile(s, r, user);
            case "20008": {
                City city = s.cityOf(user);
                // cardList is always empty; the profile has no stored cards.
                return Reply.envelope(200, obj("cardList", new ArrayList<>(), "userInfo", obj(
                        "firstname", user.firstName, "lastname", user.lastName, "email", user.email,
                        "address", user.address, "zipCode", user.zipCode,
                        "userVo", obj("cityName", city == null ? "" : city.name, "cityId", String.valueOf(user.cityId)))));
            }
            case "20011":
                return refund(s, user);
            case "20016":
                return page(s, user, r, false);
            case "20019":
                return Reply.envelope(200, obj("amount", String.valueOf(user.balance),
                        "deposit", String.valueOf(user.deposit), "authStatus", user.authStatus()));
            case "20021":
                // A missing versionCode parses as 0, so any configured update with a positive
                // versionCode is offered; 202 means there is no update.
                if (s.versionUrl != null && s.versionCode > parseLong(r.params.get("versionCode"))) {
                    return Reply.envelope(200, obj("url", s.versionUrl, "content", s.versionContent));
                }
                return Reply.envelope(202, null);
            case "40007":
                return Reply.envelope(200, String.valueOf(s.depositDue(user)));
            case "40001":
            case "40002":
            case "40024":
                return pay(s, r, user, type);
            case "25001": {
                List<Object> list = new ArrayList<>();
                // Only plans of the user's city are listed; a user whose cityId matches no plan
                // gets an empty list.
                for (Plan p : s.plans) if (p.cityId == user.cityId) list.add(planJson(p));
                return Reply.envelope(200, list);
            }
            case "1":
                return upload(s, r);
            case "30002":
                return reserve(s, r, user);
            case "30003":
                // Answers "1" even when nothing was reserved.
                s.cancelReservation(user);
                return Reply.envelope(200, "1");
            case "30004":
                return rideState(s, r, user);
            case "30005":
                return unlock(s, r, user);
            case "30006":
                return pollLock(s, r, user);
            case "30007":
                return rideUpdate(s, r, user);
            case "30008":
                return page(s, user, r, true);
            case "30015": {
                Ride ride = s.ride(parseLong(r.params.get("id")));
                // The ride must belong to the caller and already have a trade; otherwise
                // BAD_PARAM.
                if (ride == null || ride.user != user || ride.trade == null) return Reply.envelope(BAD_PARAM, null);
                return Reply.envelope(200, finishJson(ride));
            }
            default:
                // Only 30012, 30013 and 30016 reach the default: the other SERVICE_PATHS types are
                // all handled above.
                return report(s, r, user, type);
        }
    }

    // ---- log-in, sign-up, codes ----

    private static Reply logIn(State s, Request r) {
        User user = s.user(r.params.get("phone"));
        // The app sends the password's MD5 hex here, compared without regard to case. Sign-up
        // instead sends the AES-encrypted plain text.
        if (user == null || !user.passwordMd5.equalsIgnoreCase(r.params.getOrDefault("password", ""))) {
            return Reply.envelope(202, null);
        }
        return Reply.envelope(200, loginBean(s, user, "0"));
    }

    private static Reply signUp(State s, Request r) {
        String password = Codec.aesDecrypt(r.params.get("password"), PASSWORD_KEY);
        String phone = State.normalizePhone(r.params.get("phone"));
        // Refuses an empty or undecryptable password, and a phone with fewer than 10 digits after
        // normalizing.
        if (password == null || password.isEmpty() || phone.length() < 10) return Reply.envelope(BAD_PARAM, null);
        User user = s.user(phone);
        // An existing phone turns sign-up into log-in: isRegister "0" when the password's MD5
        // matches, 202 when it does not. A new phone creates the user and answers with isRegister
        // "1".
        if (user != null) {
            return user.passwordMd5.equals(Codec.md5(password))
                    ? Reply.envelope(200, loginBean(s, user, "0")) : Reply.envelope(202, null);
        }
        return Reply.envelope(200, loginBean(s, s.addUser(phone, password), "1"));
    }

    private static Map<String, Object> loginBean(State s, User user, String isRegister) {
        // Each log-in or sign-up issues a fresh token through newToken; industryId is fixed at "7"
        // and thirdId is empty.
        return obj("uId", String.valueOf(user.id), "phone", user.fullPhone(), "nickName", nickName(user),
                "industryId", "7", "token", s.newToken(user), "isRegister", isRegister,
                "authStatus", user.authStatus(), "thirdId", "");
    }

    private static Reply sendSms(State s, Request r) {
        String phone = null;
        for (String key : PHONE_KEYS) {
            String plain = Codec.aesDecrypt(r.params.get("phone"), key);
            if (plain != null && plain.matches("\\d{6,15}")) {
                phone = State.normalizePhone(plain);
                break;
            }
        }
        // When no key gives a digit string, the answer is 200 with "0", not an error code.
        if (phone == null) return Reply.envelope(200, "0");
        // Once smsToday reaches smsLimitPerDay the code is not sent and 205 is returned.
        if (s.smsToday(phone) >= s.smsLimitPerDay) return Reply.envelope(205, null);
        s.sendSms(phone);
        return Reply.envelope(200, "1");
    }

    private static Reply checkResetCode(State s, Request r) {
        User user = s.user(r.params.get("phone"));
        if (user == null) return Reply.envelope(202, null);
        if (!s.useSmsCode(user.phone, r.params.getOrDefault("code", ""))) return Reply.envelope(204, null);
        String token = s.newToken(user);
        // The token is moved from the session tokens into resetTokens, so it works only for 20022
        // (newPassword) and not as a log-in.
        s.tokens.remove(token);
        s.resetTokens.put(token, user);
        return Reply.envelope(200, token);
    }

    /** Judged by the app on the HTTP status, so the status is the code. */
    private static Reply confirmPhone(State s, Request r) {
        User user = s.user(r.params.get("phone"));
        // Unknown phone gives 202, a wrong code 204, and the right code 200, which also marks the
        // phone confirmed.
        int code = user == null ? 202 : s.useSmsCode(user.phone, r.params.getOrDefault("code", "")) ? 200 : 204;
        if (code == 200) user.phoneConfirmed = true;
        Reply reply = Reply.envelope(code, code == 200 ? "1" : null);
        reply.status = code;
        return reply;
    }

    private static Reply newPassword(State s, Request r) {
        User user = s.resetTokens.get(r.params.getOrDefault("token", ""));
        String md5 = r.params.getOrDefault("password", "");
        if (user == null) return Reply.envelope(BAD_TOKEN, null);
        if (!md5.matches("[0-9a-fA-F]{32}")) return Reply.envelope(BAD_PARAM, null);
        // Removed before the new password is stored, so a reset token works once.
        s.resetTokens.remove(r.params.get("token"));
        // Stored in lower case; logIn compares without regard to case anyway.
        user.passwordMd5 = md5.toLowerCase();
        return Reply.envelope(200, "1");
    }

    // ---- account ----

    private static Reply registrationDetails(State s, Request r, User user) {
        Reply refused = saveNamesAndPassword(s, r, user);
        if (refused != null) return refused;
        // The literal string "null" keeps the old zip code, while an absent parameter sets it to
        // "".
        if (!"null".equals(r.params.get("zipCode"))) user.zipCode = r.params.getOrDefault("zipCode", "");
        City city = s.city(parseLong(r.params.get("cityId")));
        // An unknown or missing cityId leaves the user's city unchanged.
        if (city != null) user.cityId = city.id;
        user.detailsGiven = true;
        int due = s.depositDue(user);
        // result is "1" while a deposit is still due, with the amount due; token is always empty.
        return Reply.envelope(200, obj("result", due > 0 ? "1" : "0", "deposit", String.valueOf(due), "token", ""));
    }

    private static Reply updateProfile(State s, Request r, User user) {
        Reply refused = saveNamesAndPassword(s, r, user);
        return refused != null ? refused : Reply.envelope(200, "1");
    }

    private static Reply saveNamesAndPassword(State s, Request r, User user) {
        String email = r.params.getOrDefault("email", "").trim();
        String md5 = r.params.getOrDefault("password", "");
        String first = r.params.getOrDefault("firstName", "").trim();
        String last = r.params.getOrDefault("lastName", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || !md5.matches("[0-9a-fA-F]{32}")) {
            return Reply.envelope(BAD_PARAM, null);
        }
        for (User other : s.users) {
            // Another user with the same address, compared without regard to case, blocks the
            // change before any field is written.
            if (other != user && other.email.equalsIgnoreCase(email)) return Reply.envelope(EMAIL_TAKEN, null);
        }
        // Empty names keep the old ones. The e-mail and password are always overwritten.
        if (!first.isEmpty()) user.firstName = first;
        if (!last.isEmpty()) user.lastName = last;
        user.email = email;
        user.passwordMd5 = md5.toLowerCase();
        // A missing address and the literal value "address" both leave the old address.
        if (r.params.containsKey("address") && !"address".equals(r.params.get("address"))) {
            user.address = r.params.get("address");
        }
        return null;
    }

    private static Reply refund(State s, User user) {
        // The first match wins: 30001 while riding, 30009 on debt, status 3 with the days left
        // when already applied, status 2 with no deposit. Otherwise the refund is applied, due
        // REFUND_DAYS days of 86400000 ms from now.
        if (s.currentRide(user) != null) return Reply.envelope(30001, null);
        if (user.balance < 0 || s.hasOwedTrades(user)) return Reply.envelope(30009, null);
        if (user.refundApplied) return Reply.envelope(200, obj("status", "3", "days", String.valueOf(user.refundDays())));
        if (user.deposit == 0) return Reply.envelope(200, obj("status", "2", "days", ""));
        user.refundApplied = true;
        user.refundAt = System.currentTimeMillis() + State.REFUND_DAYS * 86400000L;
        return Reply.envelope(200, obj("status", "1", "days", String.valueOf(State.REFUND_DAYS)));
    }

    /** Trips (30008) or all money movements (20016), newest first, ten a page. */
    private static Reply page(State s, User user, Request r, boolean tripsOnly) {
        // A page number below 1 or missing counts as 1. Page 2, for example, takes the user's
        // matching trades at positions 10 to 19 in s.trades order.
        int pageNo = (int) Math.max(1, parseLong(r.params.get("pageNo")));
        List<Object> list = new ArrayList<>();
        int index = 0;
        for (Trade t : s.trades) {
            if (t.user != user || (tripsOnly && t.ride == null)) continue;
            if (index >= (pageNo - 1) * 10 && index < pageNo * 10) list.add(tradeJson(t));
            index++;
        }
        return Reply.envelope(200, list);
    }

    // ---- payments (billing: declined unless a test's own call made it paid) ----

    private static Reply pay(State s, Request r, User user, String type) {
        String packet = r.params.get("cardCryptogramPacket");
        String holder = r.params.getOrDefault("cardHolder", "").trim();
        // Only payType 14 is taken; any other value is refused with code 40001 before anything is
        // recorded.
        if (!"14".equals(r.params.get("payType"))) return Reply.envelope(40001, null);
        if (packet == null || packet.isEmpty() || holder.isEmpty()) return Reply.envelope(BAD_PARAM, null);
        Payment payment = new Payment();
        payment.transactionId = String.valueOf(s.nextId());
        payment.user = user;
        payment.requestType = type;
        payment.cardHolder = holder;
        // Amounts: 40001 pays the deposit due (0 due is refused), 40002 the positive amount
        // parameter, and 40024 the chosen plan's subscription price.
        if ("40001".equals(type)) {
            payment.amount = s.depositDue(user);
            if (payment.amount == 0) return Reply.envelope(BAD_PARAM, null);
        } else if ("40002".equals(type)) {
            payment.amount = (int) parseLong(r.params.get("amount"));
            if (payment.amount <= 0) return Reply.envelope(BAD_PARAM, null);
        } else {
            payment.plan = s.plan((int) parseLong(r.params.get("tariffId")));
            if (payment.plan == null) return Reply.envelope(BAD_PARAM, null);
            payment.amount = payment.plan.subscriptionPrice;
        }
        // Recorded before the card is checked, so declined attempts also appear in s.payments for
        // a test to read.
        s.payments.add(payment);
        State.Outcome outcome = user.nextPayment;
        // The outcome a test set is used up here, whatever happens next. Each payNextPayment or
        // secure3dNextPayment therefore covers one attempt, even one declined for its card.
        user.nextPayment = State.Outcome.DECLINE;
        Codec.Card card = Codec.readCryptogram(packet, s.merchantPublicIds);
        // The last four digits are kept even when the payment is then declined.
        if (card != null) payment.cardLast4 = card.number.substring(card.number.length() - 4);
        // Declined when the cryptogram cannot be read with merchantPublicIds, the number fails
        // Luhn, the card has expired, or no outcome was set.
        if (card == null || !Codec.luhn(card.number) || expired(card) || outcome == State.Outcome.DECLINE) {
            payment.status = "declined";
            return Reply.envelope(200, "0");
        }
        if (outcome == State.Outcome.SECURE_3D) {
            payment.status = "3ds";
            // paReq is the Base64 of "transactionId:amount", e.g. "17:500". The payment stays
            // "3ds" until setPaymentPaid calls applyPayment.
            String paReq = Base64.getEncoder().encodeToString(
                    (payment.transactionId + ":" + payment.amount).getBytes(StandardCharsets.UTF_8));
            return Reply.envelope(200, obj("acsUrl", ACS_URL, "paReq", paReq, "transactionId", payment.transactionId));
        }
        applyPayment(s, payment);
        return Reply.envelope(200, "1");
    }

    private static boolean expired(Codec.Card card) {
        Calendar now = Calendar.getInstance();
        // Months are counted as year*12+month, so a card stays valid through its own expiry month;
        // a month outside 1 to 12 counts as expired.
        int current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        return card.month < 1 || card.month > 12 || card.year * 12 + card.month < current;
    }

    /** The payment is paid: the deposit, balance or plan changes and a trade is recorded. */
    static void applyPayment(State s, Payment payment) {
        // An unknown transaction (null) or one already paid is ignored, so a second setPaymentPaid
        // cannot credit twice.
        if (payment == null || "paid".equals(payment.status)) return;
        payment.status = "paid";
        User user = payment.user;
        String tradeType;
        if ("40001".equals(payment.requestType)) {
            // The deposit is replaced, not added to, and any pending or finished refund is
            // cleared.
            user.deposit = payment.amount;
            user.refundApplied = false;
            user.refunded = false;
            tradeType = "3";
        } else if ("40002".equals(payment.requestType)) {
            user.balance += payment.amount;
            // A top-up adds to the balance and then calls settleOwedTrades for the user.
            s.settleOwedTrades(user);
            tradeType = "2";
        } else {
            s.selectPlan(user, payment.plan);
            tradeType = "6";
        }
        // The trade types 3, 2 and 6 are the TYPE_NAMES entries Deposit, Balance top-up and
        // Pricing plan; transactionId becomes out_trade_no in the history.
        s.addTrade(user, tradeType, payment.amount).outTradeNo = payment.transactionId;
    }

    // ---- bikes: reservation, lock, ride ----

    /** The refusal shared by reserving and unlocking, or 0. */
    private static int refusal(State s, User user, Bike bike, boolean unlocking) {
        // The order matters and the first match wins. 30007: no deposit or refund pending. 30005:
        // already riding this bike. 30011: riding another. 30003: scrapped. 30002: damaged.
        if (user.deposit == 0 || user.refundApplied) return 30007;
        Ride ride = s.currentRide(user);
        if (ride != null) return ride.bike == bike ? 30005 : 30011;
        if (bike.scrapped) return 30003;
        if (bike.damaged) return 30002;
        if (bike.reservedBy != null) s.expireReservation(bike.reservedBy);
        // 30001: the bike is in a ride or is being unlocked by someone else. 30004: reserved by
        // another user.
        if (bike.ride != null || (bike.unlockingBy != null && bike.unlockingBy != user)) return 30001;
        if (bike.reservedBy != null && bike.reservedBy != user) return 30004;
        // Example: a user holding bike A may unlock A, but gets 30006 reserving A again or
        // touching any other bike.
        if (user.reserved != null && (user.reserved != bike || !unlocking)) return 30006;
        // Trips due for payment give 207 when unlocking and 30009 when reserving. Without an
        // active plan, owed trades give 30009, and an empty balance on a priced bike gives 30008.
        if (s.tripsDueForPayment(user)) return unlocking ? 207 : 30009;
        if (!user.planActive() && s.hasOwedTrades(user)) return 30009;
        if (!user.planActive() && user.balance <= 0 && bike.price > 0) return 30008;
        return 0;
    }

    private static Reply reserve(State s, Request r, User user) {
        // Reserving names the bike by its numeric bid; unlocking and lock polls name it by number.
        Bike bike = s.bike((int) parseLong(r.params.get("bid")));
        if (bike == null) return Reply.envelope(BAD_PARAM, null);
        int refused = refusal(s, user, bike, false);
        if (refused != 0) return Reply.envelope(refused, null);
        user.reserved = bike;
        // reservationMinutes is converted to milliseconds.
        user.reservedUntil = System.currentTimeMillis() + s.reservationMinutes * 60000L;
        bike.reservedBy = user;
        // Built by hand, not with envelope, so timeOut can sit beside code and data.
        Map<String, Object> body = obj("code", 200, "data", "1", "timeOut", s.reservationMinutes);
        return Reply.json(body);
    }

    private static Reply unlock(State s, Request r, User user) {
        Bike bike = s.bike(r.params.getOrDefault("number", ""));
        // An unknown bike number gives 200 with "0", not an error code.
        if (bike == null) return Reply.envelope(200, "0");
        double lat = parseDouble(r.params.get("latitude"));
        double lng = parseDouble(r.params.get("longitude"));
        int refused = refusal(s, user, bike, true);
        // Distance is tested only after every other check passes; too far from the bike gives 201.
        if (refused == 0 && Codec.haversine(lat, lng, bike.latitude, bike.longitude) > s.unlockRadiusMetres) refused = 201;
        if (refused != 0) return Reply.envelope(refused, null);
        bike.unlockingBy = user;
        bike.unlockAt = System.currentTimeMillis();
        bike.unlockPolls = 0;
        // Kept so that pollLock can start the ride at the place the unlock was asked from.
        bike.unlockFrom = new double[]{lat, lng};
        // With lockPollsToOpen at 0 or below, a working lock opens at once and the answer is the
        // same 30005 that pollLock gives once the ride has started.
        if (s.lockPollsToOpen <= 0 && !bike.jammed) {
            s.startRide(user, bike, lat, lng);
            return Reply.envelope(30005, null);
        }
        return Reply.envelope(200, "1");
    }

    /** The lock stand-in: it opens after lockPollsToOpen polls, unless jammed; it gives up after lockTimeoutSeconds. */
    private static Reply pollLock(State s, Request r, User user) {
        Bike bike = s.bike(r.params.getOrDefault("number", ""));
        if (bike == null) return Reply.envelope(202, null);
        // Repeated polls after the ride began keep getting 30005.
        if (bike.ride != null && bike.ride.user == user) return Reply.envelope(30005, null);
        if (bike.unlockingBy != user) return Reply.envelope(202, null);
        bike.unlockPolls++;
        // Example with lockPollsToOpen 3: polls 1 and 2 get 30010 and poll 3 starts the ride. The
        // count is tested before the timeout, so a lock that reaches it opens even when late.
        if (!bike.jammed && bike.unlockPolls >= s.lockPollsToOpen) {
            s.startRide(user, bike, bike.unlockFrom[0], bike.unlockFrom[1]);
            return Reply.envelope(30005, null);
        }
        // A jammed lock keeps answering 30010 until lockTimeoutSeconds have passed since unlockAt;
        // then unlockingBy is cleared and 202 is returned.
        if (System.currentTimeMillis() - bike.unlockAt > s.lockTimeoutSeconds * 1000L) {
            bike.unlockingBy = null;
            return Reply.envelope(202, null);
        }
        return Reply.envelope(30010, null);
    }

    private static Reply rideState(State s, Request r, User user) {
        Map<String, Object> body = obj("code", 200);
        Ride ride = s.currentRide(user);
        if (ride != null) {
            // type 2 is a running ride, 1 a reservation, and 3 a finish the user has not yet seen.
            // With none of these, only code is sent.
            body.put("type", 2);
            body.put("data", runningJson(s, ride));
        } else if (user.reserved != null) {
            Bike b = user.reserved;
            body.put("type", 1);
            // date is the reservation's start, recomputed as reservedUntil less the window;
            // out_date is its end in seconds.
            body.put("data", obj("date", State.date(user.reservedUntil - s.reservationMinutes * 60000L),
                    "out_date", String.valueOf(user.reservedUntil / 1000),
                    "bikeVo", obj("gsm", "", "bid", String.valueOf(b.bid), "gpsNumber", "", "useStatus", "1",
                            "number", b.number, "gLng", String.valueOf(b.longitude), "gLat", String.valueOf(b.latitude),
                            "power", "", "status", "2")));
        } else if (user.unseenFinish != null) {
            body.put("type", 3);
            body.put("data", finishJson(user.unseenFinish));
            // A finished ride is shown once; rideUpdate clears the same field.
            user.unseenFinish = null;
        }
        // topVersion is added only when the app sent versionCode and the configured version is
        // newer.
        if (s.versionUrl != null && r.params.containsKey("versionCode")
                && s.versionCode > parseLong(r.params.get("versionCode"))) {
            body.put("topVersion", obj("url", s.versionUrl, "content", s.versionContent));
        }
        return Reply.json(body);
    }

    private static Reply rideUpdate(State s, Request r, User user) {
        Ride ride = s.currentRide(user);
        if (ride == null) {
            if (user.unseenFinish == null) return Reply.envelope(202, null);
            // After a ride has ended, the next update returns its finish once, with type 2, unlike
            // rideState, which uses 3 for a finish.
            Map<String, Object> body = obj("code", 200, "type", 2, "data", finishJson(user.unseenFinish));
            user.unseenFinish = null;
            return Reply.json(body);
        }
        // Each update appends the app's position to the ride; a missing coordinate parses as 0.
        s.addPosition(ride, parseDouble(r.params.get("latitude")), parseDouble(r.params.get("longitude")));
        return Reply.json(obj("code", 200, "type", 1, "data", obj("distance", String.valueOf(Math.round(ride.distance)),
                "duration", String.valueOf(ride.minutes()), "amount", String.valueOf(s.rideAmount(ride)))));
    }

    // ---- reports and uploads ----

    private static Reply upload(State s, Request r) {
        byte[] bytes = r.files.get("file");
        // Needs a multipart part named "file" with a file name, since read() stores only parts
        // with a file name in files.
        if (bytes == null || bytes.length == 0) return Reply.envelope(BAD_PARAM, null);
        // Example: file "my pic.jpg" with nextId 42 is stored as photo_42_my_pic.jpg. Reports list
        // that name in imageUrls.
        String name = "photo_" + s.nextId() + "_" + r.fileNames.get("file").replaceAll("[^A-Za-z0-9._-]", "_");
        s.uploads.put(name, bytes);
        return Reply.envelope(200, name);
    }

    private static Reply report(State s, Request r, User user, String requestType) {
        String number = r.params.getOrDefault("number", "").trim();
        String type = r.params.getOrDefault("type", "");
        String errorType = r.params.get("errorType");
        String images = r.params.getOrDefault("imageUrls", "");
        if (number.isEmpty()) return Reply.envelope(BAD_PARAM, null);
        // 30012 needs errorType as single digits 1 to 9 joined by commas, such as "1" or "2,5".
        if ("30012".equals(requestType) && (errorType == null || !errorType.matches("[1-9](,[1-9])*"))) {
            return Reply.envelope(BAD_PARAM, null);
        }
        // An empty imageUrls splits into one empty string and passes; every non-empty name must be
        // a stored upload.
        for (String image : images.split(",")) {
            if (!image.isEmpty() && !s.uploads.containsKey(image)) return Reply.envelope(BAD_PARAM, null);
        }
        // An unreviewed report with the same user, bike number, requestType and type is a
        // duplicate, answered 203 with "0", and nothing is added.
        for (Report old : s.reports) {
            if (old.user == user && old.number.equals(number) && old.requestType.equals(requestType)
                    && old.type.equals(type) && !old.reviewed) {
                return Reply.envelope(203, "0");
            }
        }
        Report report = new Report();
        report.user = user;
        report.requestType = requestType;
        report.type = type;
        report.number = number;
        report.content = r.params.get("content");
        report.errorType = errorType;
        report.imageUrls = images;
        report.date = System.currentTimeMillis();
        s.reports.add(report);
        return Reply.envelope(200, "1");
    }

    // ---- JSON shapes ----

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Arguments are taken as key/value pairs in order; an odd last key is dropped, and a key
        // that is not a String throws.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static String nickName(User user) {
        // Falls back to the full phone when no first name is set.
        return user.firstName.isEmpty() ? user.fullPhone() : user.firstName;
    }

    private static Map<String, Object> planJson(Plan p) {
        return obj("id", String.valueOf(p.id), "name", p.name, "description", p.description,
                "debtMargin", String.valueOf(p.debtMargin), "freeRideDuration", String.valueOf(p.freeRideDuration),
                "paidPeriodDuration", String.valueOf(p.paidPeriodDuration),
                "priceForPaidPeriod", String.valueOf(p.priceForPaidPeriod),
                "subscriptionPrice", String.valueOf(p.subscriptionPrice), "tariffDuration", String.valueOf(p.tariffDuration),
                "timeoutPeriod", String.valueOf(p.timeoutPeriod), "cityId", p.cityId);
    }

    /** The user record: UserDO of the core api and PersonalCenterBean of the service (the same keys). */
    private static Map<String, Object> userJson(State s, User user) {
        City city = s.cityOf(user);
        // money and tariffMoney both show the balance; deposit_score and giftMoney are fixed.
        Map<String, Object> info = obj("cityId", user.cityId, "cityName", city == null ? "" : city.name,
                "deposit_score", 0, "depositStatus", user.deposit > 0 ? 1 : 0, "giftMoney", "0",
                "authStatus", user.authStatus(), "industryId", "7", "money", String.valueOf(user.balance),
                "tariffMoney", String.valueOf(user.balance), "nickName", nickName(user), "phone", user.fullPhone(),
                "uId", String.valueOf(user.id), "headUrl", "", "invite_code", user.inviteCode, "usedCoupon", false);
        if (user.plan != null) {
            info.put("tariff", planJson(user.plan));
            info.put("tariffEffectiveDate", State.date(user.planFrom));
            info.put("tariffExpirationDate", State.date(user.planTo));
        }
        double distance = 0;
        int minutes = 0;
        int amount = 0;
        Set<String> days = new HashSet<>();
        Ride last = null;
        for (Ride ride : s.rides) {
            // Totals take only rides with an end time; active days are the distinct first ten
            // characters of State.date of each ride start, and last is the last such ride in
            // s.rides order.
            if (ride.user != user || ride.end == 0) continue;
            distance += ride.distance;
            minutes += ride.minutes();
            amount += ride.amount;
            days.add(State.date(ride.start).substring(0, 10));
            last = ride;
        }
        Ride current = s.currentRide(user);
        // Positions are {latitude, longitude}; with no current or finished ride, {0, 0} is sent.
        double[] here = current == null ? new double[]{0, 0} : current.positions.get(current.positions.size() - 1);
        double[] start = last == null ? new double[]{0, 0} : last.positions.get(0);
        double[] end = last == null ? new double[]{0, 0} : last.positions.get(last.positions.size() - 1);
        // Example: 2000 m of finished rides gives distance "2.0", calorie "60.0" and carbon "0.3".
        Map<String, Object> use = obj("activeDay", String.valueOf(days.size()), "amount", String.valueOf(amount),
                "calorie", oneDecimal(calories(distance)), "carbon", oneDecimal(carbon(distance)),
                "distance", oneDecimal(distance / 1000), "duration", String.valueOf(minutes),
                "endLat", String.valueOf(end[0]), "endLng", String.valueOf(end[1]),
                "ispay", s.hasOwedTrades(user) ? "0" : "1",
                "startLat", String.valueOf(start[0]), "startLng", String.valueOf(start[1]),
                "currentLat", String.valueOf(here[0]), "currentLng", String.valueOf(here[1]),
                "useStatus", current != null ? "3" : "0", "status", "0", "violationType", "0");
        return obj("userInfo", info, "useInfo", use);
    }

    /** Kilocalories of cycling: about 30 a kilometre. */
    private static double calories(double metres) {
        return metres * 0.03;
    }

    /** Kilograms of CO2 a car would have emitted: about 0.15 a kilometre. */
    private static double carbon(double metres) {
        return metres * 0.00015;
    }

    private static String oneDecimal(double value) {
        // Locale.US keeps the decimal point a dot whatever the JVM's default locale.
        return String.format(java.util.Locale.US, "%.1f", value);
    }

    private static Map<String, Object> runningJson(State s, Ride ride) {
        double[] start = ride.positions.get(0);
        double[] here = ride.positions.get(ride.positions.size() - 1);
        // A running ride shows its amount so far from rideAmount, and ispay is always "0".
        return obj("amount", String.valueOf(s.rideAmount(ride)), "distance", String.valueOf(Math.round(ride.distance)),
                "duration", String.valueOf(ride.minutes()),
                "bikeVo", obj("number", ride.bike.number, "price", String.valueOf(ride.bike.price),
                        "bid", String.valueOf(ride.bike.bid)),
                "startTime", String.valueOf(ride.start / 1000), "startLat", String.valueOf(start[0]),
                "startLng", String.valueOf(start[1]), "endLat", String.valueOf(here[0]), "endLng", String.valueOf(here[1]),
                "id", String.valueOf(ride.id), "uid", String.valueOf(ride.user.id),
                "orbit", Codec.encodePolyline(ride.positions), "calorie", oneDecimal(calories(ride.distance)),
                "carbon", oneDecimal(carbon(ride.distance)), "ispay", "0", "useStatus", "3");
    }

    private static Map<String, Object> rideJson(Ride ride) {
        double[] start = ride.positions.get(0);
        double[] end = ride.positions.get(ride.positions.size() - 1);
        // ispay is the status of the ride's trade, so this is used only for rides that already
        // have one.
        return obj("id", String.valueOf(ride.id), "bid", String.valueOf(ride.bike.bid), "number", ride.bike.number,
                "uid", String.valueOf(ride.user.id), "startTime", String.valueOf(ride.start / 1000),
                "endTime", String.valueOf(ride.end / 1000), "distance", String.valueOf(Math.round(ride.distance)),
                "duration", String.valueOf(ride.minutes()), "calorie", oneDecimal(calories(ride.distance)),
                "carbon", oneDecimal(carbon(ride.distance)), "orbit", Codec.encodePolyline(ride.positions),
                "startLat", String.valueOf(start[0]), "startLng", String.valueOf(start[1]),
                "endLat", String.valueOf(end[0]), "endLng", String.valueOf(end[1]),
                "ispay", ride.trade.status, "useStatus", "5", "violationType", "0");
    }

    /**
     * Indexed by the numeric trade type; types 0 and 5 have no name, and tradeJson gives "" for
     * types past the end.
     */
    private static final String[] TYPE_NAMES = {"", "Trip", "Balance top-up", "Deposit", "Rent", "", "Pricing plan"};

    /** A trade: a trip of the trip list (with its ride) or a row of the transaction history. */
    private static Map<String, Object> tradeJson(Trade t) {
        int type = Integer.parseInt(t.type);
        Map<String, Object> json = obj("id", String.valueOf(t.id), "uid", String.valueOf(t.user.id),
                "amount", String.valueOf(t.amount), "date", State.date(t.date), "type", t.type, "status", t.status,
                "typeStr", type < TYPE_NAMES.length ? TYPE_NAMES[type] : "", "way", t.ride != null ? "AMOUNT" : "THIRTH_PARTY",
                "wayStr", t.ride != null ? "Balance" : "Card", "free", "0", "out_pay_id", t.outTradeNo,
                "out_trade_no", t.outTradeNo);
        if (t.ride != null) json.put("bikeUseVo", rideJson(t.ride));
        return json;
    }

    /** FinishBikeState / EndBike / DealDetailsBean: the trade of a finished ride. */
    private static Map<String, Object> finishJson(Ride ride) {
        return obj("tradeVo", tradeJson(ride.trade));
    }

    static long parseLong(String text) {
        try {
            // Parsed through Double and cut toward zero, so "3.7" gives 3 and "1e3" gives 1000;
            // null or unparsable text gives 0.
            return text == null ? 0 : (long) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double parseDouble(String text) {
        try {
            // Null or unparsable text gives 0, so a missing coordinate becomes 0.
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
