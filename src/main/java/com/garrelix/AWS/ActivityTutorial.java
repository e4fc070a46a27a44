package com.garrelix.AWS;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Steps through the tutorial pages. resources and tu_text are parallel arrays indexed by page, so
 * they must keep the same length.
 */
public class ActivityTutorial extends AppCompatActivity {
    ImageView img_tut;
    TextView txt_tut;
    Button btn_ok;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    int[] resources = {R.drawable.how_it_works_1, R.drawable.how_it_works_2, R.drawable.how_it_works_3, R.drawable.how_it_works_4, R.drawable.how_it_works_5, R.drawable.how_it_works_6, R.drawable.how_it_works_7};
    String[] tu_text={"Welcome to the JUNK SHOT app experience !\nHere's how it works..","Take a Video or Photo of your\nUnwanted Junk",
            "Attach Existing Photos\nfrom your phone","Delete Videos and Photos by\nPressing and Holding Image"
            ,"Send Videos or Photos by\nclicking Send Button","Book your Job here","You're just a few Photos away from Removing Junk Today.. Take Your SHOT!"};
    private int page=0;
    private LinearLayout tutorialLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_preview);
        img_tut = findViewById(R.id.img_tut);
        txt_tut = findViewById(R.id.txt_tut);
        btn_ok = findViewById(R.id.btn_ok);
        img_tut.setImageResource(resources[page]);
        tutorialLayout = findViewById(R.id.ll);
        txt_tut.setText(tu_text[page]);

        Typeface typeFace=Typeface.createFromAsset(getAssets(),"fonts/ERASMD.TTF");
        txt_tut.setTypeface(typeFace);
        prefs = getSharedPreferences("junkShot", MODE_PRIVATE);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // page advances first, so reaching tu_text.length means the last page was
                // acknowledged. For example, with 7 pages the seventh tap makes page 7, which
                // saves the preference and closes the screen.
                page++;
                if (page == tu_text.length) {
                    editor = prefs.edit();
                    // "IsfirstTime" is set to true only after the final page. commit writes
                    // synchronously, before finish runs.
                    editor.putBoolean("IsfirstTime", true);
                    editor.commit();
                    finish();
                }
                else {
                    img_tut.setImageResource(resources[page]);
                    txt_tut.setText(tu_text[page]);
                   // The page at index 3 places its content at the bottom, and every other page is
                   // centred.
                   if(page==3) tutorialLayout.setGravity(Gravity.BOTTOM);
                    else  tutorialLayout.setGravity(Gravity.CENTER);
                    txt_tut.setText(tu_text[page]);
                    // The last two pages change the button label. It is never reset, which is fine
                    // because page only increases.
                    if(page==5||page==6)
                    {
                        btn_ok.setText("Okay.got it");
                    }

                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
