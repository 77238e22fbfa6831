// Backend replacement: Google Directions (maps/api/directions/json) answered with a walking route computed between the two points.
package com.zenraren.luckybike.server;

import com.zenraren.luckybike.server.BackendServer.Reply;
import com.zenraren.luckybike.server.BackendServer.Request;
import com.zenraren.luckybike.server.State.City;
import com.zenraren.luckybike.server.State.Zone;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.zenraren.luckybike.server.Calls.obj;

final class Directions {

    /** Metres a second on foot (5 km/h). */
    static final double WALKING_SPEED = 5000.0 / 3600;
    /** Longer walks get no route. */
    static final double MAX_WALK_METRES = 100000;

    private Directions() {
    }

    /**
     * An L-shaped walk: along the meridian to the destination's latitude, then along the parallel,
     * as streets of a grid would run. Distance by haversine over the legs, duration at walking speed.
     */
    static Reply route(State s, Request r) {
        double[] from = point(r.params.get("origin"));
        double[] to = point(r.params.get("destination"));
        if (from == null || to == null) return Reply.json(obj("status", "INVALID_REQUEST", "routes", new ArrayList<>()));
        List<double[]> path = new ArrayList<>();
        path.add(from);
        // Google routes along the road network; this stub instead bends once at a corner on the
        // destination's latitude and the origin's longitude, and drops that corner when either leg
        // is 1 m or less.
        double[] corner = {to[0], from[1]};
        if (Codec.haversine(from[0], from[1], corner[0], corner[1]) > 1 && Codec.haversine(corner[0], corner[1], to[0], to[1]) > 1) {
            path.add(corner);
        }
        path.add(to);
        double distance = 0;
        for (int i = 1; i < path.size(); i++) {
            distance += Codec.haversine(path.get(i - 1)[0], path.get(i - 1)[1], path.get(i)[0], path.get(i)[1]);
        }
        if (distance > MAX_WALK_METRES) return Reply.json(obj("status", "ZERO_RESULTS", "routes", new ArrayList<>()));
        int metres = (int) Math.round(distance);
        int seconds = (int) Math.round(distance / WALKING_SPEED);
        // Unlike Google, the leg carries no steps, and the duration text is always whole minutes
        // rounded down, so 59 s reads "0 mins" and two hours reads "120 mins".
        Object leg = obj("distance", obj("text", String.format(Locale.US, "%.1f km", metres / 1000.0), "value", metres),
                "duration", obj("text", (seconds / 60) + " mins", "value", seconds),
                "start_address", address(s, from), "end_address", address(s, to),
                "start_location", obj("lat", from[0], "lng", from[1]), "end_location", obj("lat", to[0], "lng", to[1]));
        Object bounds = obj("northeast", obj("lat", Math.max(from[0], to[0]), "lng", Math.max(from[1], to[1])),
                "southwest", obj("lat", Math.min(from[0], to[0]), "lng", Math.min(from[1], to[1])));
        List<Object> legs = new ArrayList<>();
        legs.add(leg);
        List<Object> routes = new ArrayList<>();
        routes.add(obj("bounds", bounds, "legs", legs, "overview_polyline", obj("points", Codec.encodePolyline(path)),
                "summary", "walking"));
        return Reply.json(obj("status", "OK", "routes", routes));
    }

    private static double[] point(String text) {
        if (text == null) return null;
        String[] parts = text.split(",");
        if (parts.length != 2) return null;
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The nearest parking zone within 300 m and the nearest city, with the coordinates. */
    private static String address(State s, double[] p) {
        StringBuilder text = new StringBuilder();
        Zone zone = null;
        double best = 300;
        for (Zone z : s.zones) {
            double d = Codec.haversine(p[0], p[1], z.latitude, z.longitude);
            if (d < best) {
                best = d;
                zone = z;
            }
        }
        if (zone != null) text.append("near ").append(zone.name).append(", ");
        City city = null;
        best = 50000;
        for (City c : s.cities) {
            double d = Codec.haversine(p[0], p[1], c.latitude, c.longitude);
            if (d < best) {
                best = d;
                city = c;
            }
        }
        if (city != null) text.append(city.name).append(", ");
        return text.append(String.format(Locale.US, "%.5f, %.5f", p[0], p[1])).toString();
    }
}
