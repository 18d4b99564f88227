package icons;

import com.android.customization.model.decorator.IconDecOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Reads the icon decorations back from the JSON that IconDecorManager writes to the launcher. */
public final class IconDecoratorStore {
    /** A blank value gives an empty list. */
    public static ArrayList<IconDecOption> parseDecorators(String json) {
        ArrayList<IconDecOption> decorators = new Gson().fromJson(json, new TypeToken<ArrayList<IconDecOption>>() { }.getType());
        return decorators == null ? new ArrayList<>() : decorators;
    }
}
