/*
 * Holds one route parsed from a directions-style JSON response: status, first leg's distance,
 * duration and end address, bounding box corners and the encoded overview polyline. parser builds
 * an instance from the JSON. Callers check isRouteOk before relying on the other fields, and
 * getPointsLatLng decodes the polyline into map points.
 */
package com.zenraren.luckybike.googlemap;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class Route {
    private String status;
    private int distance;
    private int duration;
    private String endAddress;
    private String points;
    private LatLng northeast;
    private LatLng southwest;

    /**
     * Only routes[0] and its legs[0] are read. Every other field is filled only when status is
     * "OK". Otherwise only status is set and the numbers stay 0 and the objects null.
     */
    public static Route parser(JSONObject jsonObject) {
        Route route = new Route();
        try {
            route.setStatus(jsonObject.getString("status"));
            // Statuses other than "OK" skip all further reads, because such responses may have no
            // routes array.
            if ("OK".equals(route.getStatus())) {
                JSONArray routes = jsonObject.getJSONArray("routes");
                JSONObject jsonRoute = routes.getJSONObject(0);
                JSONObject bounds = jsonRoute.getJSONObject("bounds");
                JSONObject firstPoint = bounds.getJSONObject("northeast");
                JSONObject secondPoint = bounds.getJSONObject("southwest");
                JSONArray legs = jsonRoute.getJSONArray("legs");

                JSONObject leg = legs.getJSONObject(0);

                route.setNortheast(new LatLng(firstPoint.getDouble("lat"), firstPoint.getDouble("lng")));
                route.setSouthwest(new LatLng(secondPoint.getDouble("lat"), secondPoint.getDouble("lng")));
                route.setDistance(leg.getJSONObject("distance").getInt("value"));
                route.setDuration(leg.getJSONObject("duration").getInt("value"));
                route.setEndAddress(leg.getString("end_address"));

                JSONObject overviewPolyline = jsonRoute.getJSONObject("overview_polyline");
                route.setPoints(overviewPolyline.getString("points"));
            }
        } catch (JSONException e) {
            // A JSONException is logged, not thrown. The route is still returned, holding whatever
            // setters ran before the failing read, so a missing key partway leaves later fields
            // unset.
            e.printStackTrace();
        }

        return route;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Integer division truncates. For example, a duration of 150 gives "2" and 59 gives "0".
     */
    public String getDurationMinute() {
        return String.format("%s", duration / 60);
    }

    public String getEndAddress() {
        return endAddress;
    }

    public LatLng getNortheast() {
        return northeast;
    }

    public String getPoints() {
        return points;
    }

    public List<LatLng> getPointsLatLng() {
        // Decodes the encoded polyline string into a list of coordinates. points is set only when
        // parsing reached the last step, so call this after isRouteOk.
        return PolyUtil.decode(points);
    }

    public LatLng getSouthwest() {
        return southwest;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Uses the same "OK" comparison as parser, so a true result means the success branch was
     * taken. It does not prove every field parsed.
     */
    public boolean isRouteOk() {
        return "OK".equals(status);
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setNortheast(LatLng northeast) {
        this.northeast = northeast;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setSouthwest(LatLng southwest) {
        this.southwest = southwest;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
