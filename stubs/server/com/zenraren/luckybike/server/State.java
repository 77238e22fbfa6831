// Backend replacement: the in-memory records (cities, plans, users, bikes, zones, rides, trades, payments, reports, SMS) and their rules.
package com.zenraren.luckybike.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class State {

    public static final int DEFAULT_DEPOSIT = 1500;
    /** Days between a refund request and the refund. */
    public static final int REFUND_DAYS = 7;

    public final List<City> cities = new ArrayList<>();
    public final List<Plan> plans = new ArrayList<>();
    public final List<User> users = new ArrayList<>();
    public final List<Bike> bikes = new ArrayList<>();
    public final List<Zone> zones = new ArrayList<>();
    public final List<Ride> rides = new ArrayList<>();
    public final List<Trade> trades = new ArrayList<>();
    public final List<Payment> payments = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Sms> smsSent = new ArrayList<>();
    public final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, User> resetTokens = new HashMap<>();

    /** The merchant's card-payment public ids; a cryptogram sealed with another one does not read. */
    public final List<String> merchantPublicIds = new ArrayList<>(List.of("pk_luckybike_main", "pk_luckybike_rnd"));
    /** Deblocking polls a lock takes to open after an unlock request (0: it opens at once). */
    public int lockPollsToOpen = 2;
    /** Seconds after which a lock that has not opened answers "timed out". */
    public int lockTimeoutSeconds = 60;
    public int reservationMinutes = 15;
    public int smsLimitPerDay = 5;
    public double unlockRadiusMetres = 500;
    public double bikesRadiusMetres = 3000;
    public double zonesRadiusMetres = 5000;
    /** Minutes a bike's price pays for when the rider has no pricing plan. */
    public int periodWithoutPlanMinutes = 30;
    /** The app version on offer (none when versionUrl is null) and its file. */
    public int versionCode;
    public String versionUrl;
    public String versionContent;
    /** requestTypes ("1" for uploads) answered with HTTP 500 and no JSON, as a failing server answers. */
    public final Set<String> httpErrors = new HashSet<>();
    public byte[] apkBytes = {0x50, 0x4b, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private final Random random = new Random();
    private long nextId = 1;

    long nextId() {
        return nextId++;
    }

    public static final class City {
        public long id;
        public String name;
        public boolean test;
        public double latitude;
        public double longitude;
        public int deposit = DEFAULT_DEPOSIT;
    }

    public static final class Plan {
        public int id;
        public long cityId;
        public String name;
        public String description;
        public int subscriptionPrice;
        /** Days a paid plan lasts. */
        public int tariffDuration = 30;
        public int freeRideDuration = 30;
        public int paidPeriodDuration = 30;
        public int priceForPaidPeriod = 50;
        public int debtMargin = 100;
        public int timeoutPeriod = 10;
    }

    public enum Outcome { DECLINE, PAY, SECURE_3D }

    public static final class User {
        public long id;
        /** The national number (10 digits for +7). */
        public String phone;
        public String passwordMd5;
        public String firstName = "";
        public String lastName = "";
        public String email = "";
        public String address = "";
        public String zipCode = "";
        public long cityId;
        public boolean phoneConfirmed;
        public boolean detailsGiven;
        /** Deposit held, in roubles. */
        public int deposit;
        public boolean refundApplied;
        public long refundAt;
        public boolean refunded;
        /** Balance in roubles; negative is debt. */
        public int balance;
        public Plan plan;
        public long planFrom;
        public long planTo;
        public String inviteCode;
        /** What the user's next card payment does (set by a test's own call). */
        public Outcome nextPayment = Outcome.DECLINE;
        public Bike reserved;
        public long reservedUntil;
        /** A finished ride the app has not been shown yet. */
        public Ride unseenFinish;

        public String authStatus() {
            if (refundApplied) return "5";
            if (deposit > 0) return "3";
            if (refunded) return "6";
            if (!phoneConfirmed) return "0";
            if (!detailsGiven) return "1";
            return "2";
        }

        int refundDays() {
            return (int) Math.max(0, (refundAt - System.currentTimeMillis() + 86399999L) / 86400000L);
        }

        public boolean planActive() {
            return plan != null && planTo > System.currentTimeMillis();
        }

        String fullPhone() {
            return "7" + phone;
        }
    }

    public static final class Bike {
        public int bid;
        public String number;
        public double latitude;
        public double longitude;
        /** Roubles per period without a plan; 0 is a free bike. */
        public int price;
        public boolean redPacket;
        public boolean damaged;
        public boolean scrapped;
        /** A lock that never opens. */
        public boolean jammed;
        public User reservedBy;
        public User unlockingBy;
        long unlockAt;
        int unlockPolls;
        double[] unlockFrom;
        public Ride ride;
    }

    public static final class Zone {
        public String name;
        public double latitude;
        public double longitude;
        public String image;
        public final List<double[]> polygon = new ArrayList<>();
    }

    public static final class Ride {
        public long id;
        public User user;
        public Bike bike;
        public long start;
        public long end;
        public final List<double[]> positions = new ArrayList<>();
        public double distance;
        public int amount;
        public Trade trade;

        public int minutes() {
            return (int) (((end > 0 ? end : System.currentTimeMillis()) - start) / 60000);
        }
    }

    public static final class Trade {
        public long id;
        public User user;
        /** "1" trip, "2" balance top-up, "3" deposit, "6" pricing plan. */
        public String type;
        public int amount;
        public long date;
        /** "1" paid, "0" owed. */
        public String status = "1";
        public Ride ride;
        public String outTradeNo = "";
    }

    public static final class Payment {
        public String transactionId;
        public User user;
        public String requestType;
        public int amount;
        public Plan plan;
        public String cardHolder;
        public String cardLast4;
        /** "declined", "paid" or "3ds" (waiting for the issuer). */
        public String status;
        public boolean secure3dDone;
    }

    public static final class Report {
        public User user;
        public String requestType;
        public String type;
        public String number;
        public String content;
        public String errorType;
        public String imageUrls;
        public long date;
        public boolean reviewed;
    }

    public static final class Sms {
        public String phone;
        public String code;
        public long date;
        public boolean used;
    }

    // ---- records a test (or the start command) adds ----

    public City addCity(long id, String name, boolean test, double latitude, double longitude) {
        City city = new City();
        city.id = id;
        city.name = name;
        city.test = test;
        city.latitude = latitude;
        city.longitude = longitude;
        cities.add(city);
        return city;
    }

    public Plan addPlan(long cityId, String name, String description, int subscriptionPrice) {
        Plan plan = new Plan();
        plan.id = (int) nextId();
        plan.cityId = cityId;
        plan.name = name;
        plan.description = description;
        plan.subscriptionPrice = subscriptionPrice;
        plans.add(plan);
        return plan;
    }

    public User addUser(String phone, String password) {
        User user = new User();
        user.id = nextId();
        user.phone = normalizePhone(phone);
        user.passwordMd5 = Codec.md5(password);
        user.inviteCode = "LB" + Long.toString(1000 + user.id * 7919, 36).toUpperCase();
        users.add(user);
        return user;
    }

    /** A user with confirmed phone, details, the city's deposit paid and the plan selected from now. */
    public User addRider(String phone, String password, City city, Plan plan) {
        User user = addUser(phone, password);
        user.cityId = city.id;
        user.phoneConfirmed = true;
        user.detailsGiven = true;
        user.deposit = city.deposit;
        if (plan != null) selectPlan(user, plan);
        return user;
    }

    public Bike addBike(String number, double latitude, double longitude, int price) {
        Bike bike = new Bike();
        bike.bid = (int) nextId();
        bike.number = number;
        bike.latitude = latitude;
        bike.longitude = longitude;
        bike.price = price;
        bikes.add(bike);
        return bike;
    }

    /** A parking zone; the polygon is given as latitude, longitude pairs. */
    public Zone addZone(String name, double latitude, double longitude, String image, double... polygon) {
        Zone zone = new Zone();
        zone.name = name;
        zone.latitude = latitude;
        zone.longitude = longitude;
        zone.image = image;
        for (int i = 0; i + 1 < polygon.length; i += 2) zone.polygon.add(new double[]{polygon[i], polygon[i + 1]});
        zones.add(zone);
        return zone;
    }

    /** A new session token for the user (what log-in hands out). */
    public String newToken(User user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, user);
        return token;
    }

    public User user(String phone) {
        String national = normalizePhone(phone);
        for (User u : users) if (u.phone.equals(national)) return u;
        return null;
    }

    public User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public City city(long id) {
        for (City c : cities) if (c.id == id) return c;
        return null;
    }

    public Plan plan(int id) {
        for (Plan p : plans) if (p.id == id) return p;
        return null;
    }

    public Bike bike(String number) {
        for (Bike b : bikes) if (b.number.equals(number)) return b;
        return null;
    }

    public Bike bike(int bid) {
        for (Bike b : bikes) if (b.bid == bid) return b;
        return null;
    }

    /** The last SMS code "sent" to the phone, or null. */
    public String lastSmsCode(String phone) {
        String national = normalizePhone(phone);
        for (int i = smsSent.size() - 1; i >= 0; i--) {
            if (smsSent.get(i).phone.equals(national)) return smsSent.get(i).code;
        }
        return null;
    }

    public Payment payment(String transactionId) {
        for (Payment p : payments) if (p.transactionId.equals(transactionId)) return p;
        return null;
    }

    /** The version on offer to apps with a lower version code. */
    public void offerVersion(int code, String url, String content) {
        versionCode = code;
        versionUrl = url;
        versionContent = content;
    }

    static String normalizePhone(String phone) {
        if (phone == null) return "";
        String digits = phone.replaceAll("[^0-9]", "");
        return digits.length() == 11 && (digits.startsWith("7") || digits.startsWith("8")) ? digits.substring(1) : digits;
    }

    // ---- rules ----

    City cityOf(User user) {
        return city(user.cityId);
    }

    /** The deposit still to pay: 0 once one is held. */
    public int depositDue(User user) {
        if (user.deposit > 0) return 0;
        City city = cityOf(user);
        return city == null ? DEFAULT_DEPOSIT : city.deposit;
    }

    /** The deposit of a refund request is paid back (REFUND_DAYS after the request, or when a test calls this). */
    public void completeRefund(User user) {
        if (!user.refundApplied) return;
        addTrade(user, "3", -user.deposit);
        user.deposit = 0;
        user.refundApplied = false;
        user.refunded = true;
    }

    void completeDueRefund(User user) {
        if (user.refundApplied && user.refundAt <= System.currentTimeMillis()) completeRefund(user);
    }

    public void selectPlan(User user, Plan plan) {
        user.plan = plan;
        user.planFrom = System.currentTimeMillis() / 1000 * 1000;
        user.planTo = user.planFrom + plan.tariffDuration * 86400000L;
    }

    Sms sendSms(String national) {
        Sms sms = new Sms();
        sms.phone = national;
        sms.code = String.format("%06d", random.nextInt(1000000));
        sms.date = System.currentTimeMillis();
        smsSent.add(sms);
        return sms;
    }

    int smsToday(String national) {
        long since = System.currentTimeMillis() - 86400000L;
        int n = 0;
        for (Sms s : smsSent) if (s.phone.equals(national) && s.date > since) n++;
        return n;
    }

    /** Uses the phone's last code when it matches; false otherwise. */
    boolean useSmsCode(String national, String code) {
        for (int i = smsSent.size() - 1; i >= 0; i--) {
            Sms sms = smsSent.get(i);
            if (sms.phone.equals(national)) {
                if (sms.used || !sms.code.equals(code) || sms.date < System.currentTimeMillis() - 600000L) return false;
                sms.used = true;
                return true;
            }
        }
        return false;
    }

    Trade addTrade(User user, String type, int amount) {
        Trade trade = new Trade();
        trade.id = nextId();
        trade.user = user;
        trade.type = type;
        trade.amount = amount;
        trade.date = System.currentTimeMillis() / 1000 * 1000;
        trade.outTradeNo = "T" + trade.id;
        trades.add(0, trade);
        return trade;
    }

    /** Owed trip trades are paid once the balance is no longer negative. */
    void settleOwedTrades(User user) {
        if (user.balance < 0) return;
        for (Trade t : trades) if (t.user == user && "0".equals(t.status)) t.status = "1";
    }

    boolean hasOwedTrades(User user) {
        for (Trade t : trades) if (t.user == user && "0".equals(t.status)) return true;
        return false;
    }

    /** The same rule as the app's: a plan is selected and the balance is at or below minus the debt margin. */
    boolean tripsDueForPayment(User user) {
        return user.planActive() && user.balance <= -Math.abs(user.plan.debtMargin);
    }

    Ride currentRide(User user) {
        for (Ride r : rides) if (r.user == user && r.end == 0) return r;
        return null;
    }

    /** Drops a reservation whose time is over. */
    void expireReservation(User user) {
        if (user.reserved != null && user.reservedUntil <= System.currentTimeMillis()) cancelReservation(user);
    }

    void cancelReservation(User user) {
        if (user.reserved != null && user.reserved.reservedBy == user) user.reserved.reservedBy = null;
        user.reserved = null;
        user.reservedUntil = 0;
    }

    /** What the ride has cost so far: free minutes of the plan, then its price per started paid period. */
    int rideAmount(Ride ride) {
        if (ride.bike.price == 0) return 0;
        int minutes = ride.minutes();
        User user = ride.user;
        if (user.planActive()) {
            Plan plan = user.plan;
            int paid = minutes - plan.freeRideDuration;
            if (paid <= 0) return 0;
            int period = Math.max(1, plan.paidPeriodDuration);
            return (paid + period - 1) / period * plan.priceForPaidPeriod;
        }
        int period = Math.max(1, periodWithoutPlanMinutes);
        return (Math.max(1, minutes) + period - 1) / period * ride.bike.price;
    }

    Ride startRide(User user, Bike bike, double latitude, double longitude) {
        Ride ride = new Ride();
        ride.id = nextId();
        ride.user = user;
        ride.bike = bike;
        ride.start = System.currentTimeMillis() / 1000 * 1000;
        ride.positions.add(new double[]{latitude, longitude});
        bike.ride = ride;
        bike.unlockingBy = null;
        if (bike.reservedBy == user) cancelReservation(user);
        rides.add(ride);
        return ride;
    }

    void addPosition(Ride ride, double latitude, double longitude) {
        if (latitude == 0 && longitude == 0) return;
        double[] last = ride.positions.get(ride.positions.size() - 1);
        ride.distance += Codec.haversine(last[0], last[1], latitude, longitude);
        ride.positions.add(new double[]{latitude, longitude});
    }

    /** The lock is closed: the ride ends, is charged to the balance and recorded as a trip. */
    public Ride closeLock(String bikeNumber) {
        Bike bike = bike(bikeNumber);
        if (bike == null || bike.ride == null) return null;
        Ride ride = bike.ride;
        ride.end = System.currentTimeMillis() / 1000 * 1000;
        ride.amount = rideAmount(ride);
        double[] last = ride.positions.get(ride.positions.size() - 1);
        bike.latitude = last[0];
        bike.longitude = last[1];
        bike.ride = null;
        User user = ride.user;
        user.balance -= ride.amount;
        ride.trade = addTrade(user, "1", ride.amount);
        ride.trade.ride = ride;
        ride.trade.date = ride.end;
        ride.trade.status = user.balance < 0 && !user.planActive() ? "0" : "1";
        user.unseenFinish = ride;
        return ride;
    }

    Ride ride(long id) {
        for (Ride r : rides) if (r.id == id) return r;
        return null;
    }

    /** Example records for the start command: a city, a test city, two plans, bikes, two zones and a rider. */
    public User seedExample() {
        City city = addCity(1, "Moscow", false, 55.7558, 37.6173);
        addCity(2, "Saint Petersburg", false, 59.9343, 30.3351).deposit = 1000;
        addCity(99, "Test city", true, 55.0, 37.0);
        Plan day = addPlan(1, "Day", "Unlimited rides of 30 minutes for 30 days", 990);
        addPlan(1, "Week-end", "Rides of 60 minutes for 7 days", 490).tariffDuration = 7;
        addBike("10000000001", 55.7560, 37.6180, 50);
        addBike("10000000002", 55.7549, 37.6160, 50);
        addBike("10000000003", 55.7575, 37.6201, 0);
        addZone("Red Square", 55.7539, 37.6208, null,
                55.7545, 37.6195, 55.7545, 37.6221, 55.7533, 37.6221, 55.7533, 37.6195);
        addZone("Manege", 55.7553, 37.6130, null,
                55.7558, 37.6122, 55.7558, 37.6138, 55.7548, 37.6138, 55.7548, 37.6122);
        User rider = addRider("79000000001", "secret1", city, day);
        rider.firstName = "Ivan";
        rider.lastName = "Petrov";
        rider.email = "ivan@example.com";
        return rider;
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)) + ".0";
    }
}
