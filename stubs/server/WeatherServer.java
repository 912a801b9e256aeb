// Stand-in for the weather server (README): java stubs/server/WeatherServer.java
package server;

import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

public class WeatherServer {
    public static void main(String[] args) throws IOException {
        start();
    }

    public static void start() throws IOException {
        final List<String> cities = Files.readAllLines(Paths.get("stubs/server/cities.tsv"));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8976), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = new File(exchange.getRequestURI().getPath()).getName();
                Properties query = new Properties();
                query.load(new StringReader(URLDecoder.decode(String.valueOf(exchange.getRequestURI().getRawQuery()), "UTF-8").replace('&', '\n')));
                String cityId = query.getProperty("cityId", "");
                String city = name.equals("weather") ? find(cities, cityId, query.getProperty("location", ""), query.getProperty("coordinates", "").split(":")) : "";
                byte[] body = city == null ? ("未知城市: " + cityId).getBytes("UTF-8")
                        : city.isEmpty() ? Files.readAllBytes(Paths.get("stubs/server", name)) : city.split("\t")[4].getBytes("UTF-8");
                exchange.sendResponseHeaders(city == null ? 404 : 200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
    }

    private static String find(List<String> cities, String cityId, String location, String[] point) {
        String nearest = cities.get(0);
        double best = Double.MAX_VALUE;
        for (String line : cities) {
            String[] city = line.split("\t");
            if (cityId.isEmpty() ? location.contains(city[1]) : city[0].equals(cityId)) {
                return line;
            }
            double distance = point.length < 2 ? 0 : Math.hypot(Double.parseDouble(point[0]) - Double.parseDouble(city[2]),
                    Double.parseDouble(point[1]) - Double.parseDouble(city[3]));
            if (distance < best) {
                best = distance;
                nearest = line;
            }
        }
        return cityId.isEmpty() ? nearest : null;
    }
}
