// Stand-in for the maker's app list, whose entries come from the maker's server (not rebuilt):
// it opens on a plain placeholder in the list's place.
package jp.maru.android.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MaruAppsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView placeholder = new TextView(this);
        placeholder.setText("Apps");
        setContentView(placeholder);
    }
}
