package reader;

import android.content.Context;
import android.content.SharedPreferences;

// Flags kept in the app's "remote_config" preferences; nothing fetches them from a remote service.
public class RemoteConfig
{
    private final SharedPreferences preferences;

    public RemoteConfig(Context context)
    {
        preferences = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key)
    {
        return preferences.getBoolean(key, false);
    }
}
