/*
 * Shows a fixed picture tour of a mansion map. onCreate builds nine Maps entries, each pairing an
 * HTML paragraph (or none) with a drawable, and passes them to RvAdapter in a single-column
 * RecyclerView. Pressing Back leaves with a push-up animation.
 */
package com.alroto.housemaps.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.alroto.housemaps.R;
import com.alroto.housemaps.adapters.RvAdapter;
import com.alroto.housemaps.models.Maps;

import java.util.ArrayList;

public class InfoActivity extends AppCompatActivity {

    /**
     * Paragraphs written as HTML, with character references such as &#8217; left unconverted in
     * the string.
     */
    String txt1 = "><p>This map features an amazingly modern mansion which lets you live the life of a millionaire in Minecraft. All of it is realistically designed and this means that it will include custom furniture which doesn&#8217;t have any actual functions except for just looking realistic. It&#8217;s a great map if you want to live in a modern house in a survival world or if you just need some inspiration for your own creations.</p><p>The mansion is situated in the middle of nowhere in a forest. It was originally submitted as an old world but I fixed it up and exported it into an infinite world.</p>";
    String txt2 = "<p>It&#8217;s a very large property with a huge lawn.</p>";
    String txt3 = "<p>The interior is very spacious and almost everything is decorated.</p>";
    String txt4 = "<p>The kitchen is probably one of my favorite parts of the house. It just looks very realistic and includes some really cool details.</p>";
    String txt5 = "<p>Upstairs you can find multiple bedrooms and bathrooms.</p>";
    String txt6 = "<p>On the other side of the house there is a swimming pool, an outside bar and a nice little garden where you can spend your days relaxing.</p>";
    /**
     * Concatenated from several literals, ending in a bulleted list whose items start with the
     * &#9755 reference and a line break.
     */
    String txt7 = "<p>On the front side of the house you can access a garage and there you will find lots of different cars. None of them are possible to drive though. But you could use one of the following car addons for that:</p>\n" + "<ul>\n" + "<li>&#9755 Jeeps Addon</li><br/>" + "<li>&#9755 Mine-Cars Add-on</li><br/>" + "</ul>";

    ArrayList<Maps> mMapDetails;
    RecyclerView rv;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        // The list's order is the order of the add calls below, pairing each text with drawables
        // modern1 to modern9.
        mMapDetails = new ArrayList<>();

        mMapDetails.add(new Maps(txt1, "", R.drawable.modern1, null, null, null));
        mMapDetails.add(new Maps(txt2, "", R.drawable.modern2, null, null, null));
        mMapDetails.add(new Maps(txt3, "", R.drawable.modern3, null, null, null));
        mMapDetails.add(new Maps(txt4, "", R.drawable.modern4, null, null, null));
        mMapDetails.add(new Maps(txt5, "", R.drawable.modern5, null, null, null));
        // The sixth and seventh entries have a null first argument and only a picture, so anything
        // reading these Maps must accept null text.
        mMapDetails.add(new Maps(null, "", R.drawable.modern6, null, null, null));
        mMapDetails.add(new Maps(null, "", R.drawable.modern7, null, null, null));
        mMapDetails.add(new Maps(txt6, "", R.drawable.modern8, null, null, null));
        mMapDetails.add(new Maps(txt7, "", R.drawable.modern9, null, null, null));


        // One span with vertical orientation gives a single column.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        rv = findViewById(R.id.rv);
        // The content is set once in onCreate and never changed, so the fixed-size hint holds.
        rv.setHasFixedSize(true);

        rv.setLayoutManager(staggeredGridLayoutManager);
        RvAdapter adapter = new RvAdapter(mMapDetails, this);
        rv.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Swaps the default exit animation for the push-up pair. It is called after
        // super.onBackPressed, which is when the screen starts finishing.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }
}
