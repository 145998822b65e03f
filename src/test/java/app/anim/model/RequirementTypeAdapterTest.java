package app.anim.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequirementTypeAdapterTest {

    private final Gson gson = new GsonBuilder().registerTypeAdapter(Requirement.class, new RequirementTypeAdapter()).create();

    /** A property type's field table: 1 shows a required field, 2 an optional one, anything else hides it. */
    @Test
    public void readsFieldStatusCodes() {
        assertEquals(Requirement.required, gson.fromJson("1", Requirement.class));
        assertEquals(Requirement.optional, gson.fromJson("\"2\"", Requirement.class));
        assertEquals(Requirement.ignore, gson.fromJson("\"0\"", Requirement.class));
        assertEquals("[1,2]", gson.toJson(new Requirement[] {Requirement.required, Requirement.optional}));
    }
}
