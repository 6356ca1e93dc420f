// Stand-in for the maker's ranking client: its server is not rebuilt, so scores are kept here.
package jp.maru.scorecenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ScoreCenter {
    private static final ScoreCenter INSTANCE = new ScoreCenter();
    private final Map<String, List<Long>> boards = new TreeMap<>();
    private Activity activity;
    private boolean logEnable = true;

    public static ScoreCenter getInstance() {
        return INSTANCE;
    }

    public void initialize(Activity activity) {
        this.activity = activity;
    }

    public void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    // The stand-in keeps no views, so there is no cache to keep.
    public void setKeepViewCacheEnable(boolean enable) {
    }

    public void hello() {
        if (logEnable) {
            Log.i("ScoreCenter", "hello " + activity.getPackageName());
        }
    }

    public void postScore(String boardId, String score) {
        List<Long> scores = boards.computeIfAbsent(boardId, id -> new ArrayList<>());
        scores.add(Long.parseLong(score));
        scores.sort(Collections.reverseOrder());
    }

    public void show() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, List<Long>> board : boards.entrySet()) {
            text.append(board.getKey()).append('\n');
            for (Long score : board.getValue()) {
                text.append("  ").append(score).append('\n');
            }
        }
        new AlertDialog.Builder(activity).setTitle("Rankings").setMessage(text).show();
    }
}
