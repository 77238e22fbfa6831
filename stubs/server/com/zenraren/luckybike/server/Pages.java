// Backend replacement: the HTML pages of backend.example (terms and guide pages per type and city) and the 3-D Secure issuer and callback pages.
package com.zenraren.luckybike.server;

import com.zenraren.luckybike.server.BackendServer.Reply;
import com.zenraren.luckybike.server.BackendServer.Request;
import com.zenraren.luckybike.server.State.Bike;
import com.zenraren.luckybike.server.State.City;
import com.zenraren.luckybike.server.State.Payment;
import com.zenraren.luckybike.server.State.Plan;
import com.zenraren.luckybike.server.State.Zone;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class Pages {

    private Pages() {
    }

    /** path is what follows /app/ or /LuckyBike/. */
    static Reply page(State s, Request r, String path) {
        switch (path) {
            case "other":
                if ("50001".equals(r.params.get("requestType"))) return guide(s, r);
                break;
            case "acs":
                return issuer(s, r);
            case "cloudpayments":
                return callback(s, r);
            default:
                break;
        }
        return Reply.html(404, page("Not found", "<p>No page " + escape(r.path) + "</p>"));
    }

    /** Type 1 user agreement, 2 payment agreement and tariffs, 3 can't find a bike, 5 deposit agreement, 0 service. */
    private static Reply guide(State s, Request r) {
        City city = s.city(Calls.parseLong(r.params.get("cityId")));
        String cityName = city == null ? "all cities" : city.name;
        StringBuilder body = new StringBuilder("<p class=\"city\">" + escape(cityName) + "</p>");
        String title;
        switch (r.params.getOrDefault("type", "0")) {
            case "1":
                title = "User agreement";
                body.append("<p>Rides start by unlocking a bike with the app and end when its lock is closed. ")
                        .append("Bikes are left in the parking zones of ").append(escape(cityName)).append(".</p>");
                break;
            case "2":
                title = "Payment agreement and tariffs";
                body.append("<ul>");
                for (Plan p : s.plans) {
                    if (city != null && p.cityId != city.id) continue;
                    body.append("<li>").append(escape(p.name)).append(": ").append(p.subscriptionPrice)
                            .append(" &#8381; for ").append(p.tariffDuration).append(" days, ")
                            .append(p.freeRideDuration).append(" free minutes a ride, then ")
                            .append(p.priceForPaidPeriod).append(" &#8381; each ").append(p.paidPeriodDuration)
                            .append(" minutes</li>");
                }
                body.append("</ul>");
                break;
            case "3":
                title = "Can't find a bike";
                body.append("<p>Bikes are parked in these zones:</p><ul>");
                for (Zone z : s.zones) {
                    if (city == null || Codec.haversine(city.latitude, city.longitude, z.latitude, z.longitude) < 50000) {
                        body.append("<li>").append(escape(z.name)).append("</li>");
                    }
                }
                int free = 0;
                for (Bike b : s.bikes) if (b.ride == null && b.reservedBy == null && !b.scrapped) free++;
                body.append("</ul><p>").append(free).append(" bikes are free now.</p>");
                break;
            case "5":
                title = "Deposit agreement";
                body.append("<p>The deposit is ").append(city == null ? State.DEFAULT_DEPOSIT : city.deposit)
                        .append(" &#8381;. It is paid back ").append(State.REFUND_DAYS)
                        .append(" days after a refund request when no trip is unpaid.</p>");
                break;
            case "0":
                title = "Customer service";
                body.append("<p>Report a problem from the user guide of the app.</p>");
                break;
            default:
                return Reply.html(404, page("Not found", "<p>No page of this type</p>"));
        }
        return Reply.html(200, page(title, body.toString()));
    }

    /** The card issuer's 3-D Secure page: a form that sends the answer to the merchant's TermUrl. */
    private static Reply issuer(State s, Request r) {
        Payment payment = s.payment(r.params.getOrDefault("MD", ""));
        String termUrl = r.params.get("TermUrl");
        if (payment == null || termUrl == null) return Reply.html(400, page("3-D Secure", "<p>Unknown payment</p>"));
        // PaRes here is only Base64 text naming the transaction, and the page asks the cardholder
        // for nothing before offering Confirm; a real 3-D Secure issuer authenticates the
        // cardholder and returns a signed PaRes.
        String paRes = Base64.getEncoder().encodeToString(("confirmed:" + payment.transactionId).getBytes(StandardCharsets.UTF_8));
        return Reply.html(200, page("3-D Secure",
                "<p>Confirm the payment of " + payment.amount + " &#8381; with the card *" + escape(payment.cardLast4) + "</p>"
                        + "<form method=\"post\" action=\"" + escape(termUrl) + "\">"
                        + "<input type=\"hidden\" name=\"MD\" value=\"" + escape(payment.transactionId) + "\">"
                        + "<input type=\"hidden\" name=\"PaRes\" value=\"" + paRes + "\">"
                        + "<button type=\"submit\">Confirm</button></form>"));
    }

    /** The merchant's 3-D Secure callback: the payment now waits for the bank's confirmation (a test's own call). */
    private static Reply callback(State s, Request r) {
        Payment payment = s.payment(r.params.getOrDefault("MD", ""));
        // Any PaRes value marks the payment as passed without being read; in 3-D Secure the
        // merchant passes PaRes to the payment gateway, which checks the issuer's signature before
        // the payment goes on.
        if (payment != null && r.params.containsKey("PaRes")) payment.secure3dDone = true;
        return Reply.html(200, page("Payment", "<p>The payment is waiting for confirmation.</p>"));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
    }

    static String escape(String text) {
        if (text == null) return "";
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
