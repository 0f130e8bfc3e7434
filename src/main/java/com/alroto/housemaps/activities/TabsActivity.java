/*
 * Acts as a menu of three buttons, each of which starts another screen. The maps button first
 * fetches a JSON array over Volley and opens the list screen only once it arrives. It keeps
 * nothing between clicks, so each click sends a fresh request. The info and guide buttons open
 * their screens at once, each with its own transition animation.
 */
package com.alroto.housemaps.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.alroto.housemaps.AppController;
import com.alroto.housemaps.R;

import org.json.JSONArray;

/**
 * The hub after the splash: the maps list, the map description and the install guide.
 */
public class TabsActivity extends AppCompatActivity {
    private String urlJsonArray = "https://files.example/data.json.txt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);

        findViewById(R.id.maps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing blocks repeated taps, so each tap queues its own request, and each
                // success opens its own list screen.
                makeJsonArrayRequest();
            }
        });
        findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TabsActivity.this, InfoActivity.class));
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            }
        });
        findViewById(R.id.guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TabsActivity.this, GuideActivity.class));
                overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
            }
        });
    }

    /**
     * Fetches the maps and opens their list with the array in "obj"; a failure only shows a toast.
     */
    private void makeJsonArrayRequest() {
        JsonArrayRequest req = new JsonArrayRequest(urlJsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Intent intent = new Intent(TabsActivity.this, SkinsListActivity.class);
                        // The array is sent back as its JSON text because an intent extra holds a
                        // string; the list screen has to parse it again.
                        intent.putExtra("obj", response.toString());
                        startActivity(intent);
                        overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The toast shows Volley's error message exactly as given, with no text of
                        // its own.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        // The shared queue from AppController runs the request and delivers both callbacks on the
        // main thread.
        AppController.getInstance().addToRequestQueue(req);
    }
}
