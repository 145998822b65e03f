/*
 * Lets Gson read and write Requirement as its code: read parses the next value through
 * Requirement.parse, and write emits the code.
 */
package app.anim.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class RequirementTypeAdapter extends TypeAdapter<Requirement> {

    @Override
    public Requirement read(JsonReader in) throws IOException {
        String s = "";
        // With no next value, the empty string reaches parse and gives ignore.
        if (in.hasNext())
            s = in.nextString();
        return Requirement.parse(s);
    }

    @Override
    public void write(JsonWriter out, Requirement value) throws IOException {
        // jsonValue writes the text unquoted, so required goes out as the JSON number 1.
        out.jsonValue(value.value);
    }
}
