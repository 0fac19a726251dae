/*
 * Computes distances on a sphere for coordinates given in degrees.
 */
package assistant.utils;

public class GeoHasher {
    /**
     * Radius in km, so GetDistance returns km: two points 1° of latitude apart give about 111.3
     * km.
     */
    private static final double EARTH_RADIUS = 6378.137;

    /**
     * Great-circle distance in km between two points in degrees (haversine).
     */
    public static double GetDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1), radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2, b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
