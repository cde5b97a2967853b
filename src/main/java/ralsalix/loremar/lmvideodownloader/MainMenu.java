/*
 * A menu with two buttons that share one click listener, each opening LMvdActivity in a different
 * mode.
 */
package ralsalix.loremar.lmvideodownloader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The menu that Download Now opens: Search Video and Videos, as in the download screen's drawer.
 */
public class MainMenu extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        findViewById(R.id.Search_Video).setOnClickListener(this);
        findViewById(R.id.Videos).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(MainMenu.this, LMvdActivity.class);
        // Any id other than Search_Video, Videos included, gives "notsearch", which LMvdActivity
        // reads as list mode.
        intent.putExtra("chk", view.getId() == R.id.Search_Video ? "search" : "notsearch");
        startActivity(intent);
    }
}
