// Stand-in for the device's geocoder (android.location.Geocoder), which the Robolectric host answers with nothing: a position lies in the nearest city of the stub server's data.
package stubhost;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

/** The host's geocoder (robolectric.properties): a position's address is the postal code and name of the nearest city of data.json. */
@Implements(Geocoder.class)
public class HostGeocoder {

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("stub.data", "stubs/server/data.json")))) {
            for (JsonElement city : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("cities")) {
                double km = StubServer.km(latitude, longitude, city);
                if (km < best) {
                    best = km;
                    nearest = city.getAsJsonObject();
                }
            }
        }
        if (nearest == null) {
            return Collections.emptyList();
        }
        Address address = new Address(Locale.getDefault());
        address.setPostalCode(nearest.getAsJsonArray("pincodes").get(0).getAsString());
        address.setLocality(nearest.get("name").getAsString());
        return Collections.singletonList(address);
    }
}
