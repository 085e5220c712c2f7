/*
 * Reads the app's save folder once, when the screen is created, and sorts the file list. A grid
 * shows the list through an inline adapter that decodes each image at reduced size. The list does
 * not refresh while the screen stays open. A tap puts the chosen file's absolute path in
 * Glob.shareuri and then starts Dream_ShareActivity.
 */
package com.pelvitec.women.saree.photosuit.Dream_ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelvitec.women.saree.photosuit.Dream_view.Glob;
import com.pelvitec.women.saree.photosuit.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Lists the images saved under external storage/app_name, newest first. A tap opens that image
 * on the share screen.
 */
public class Dream_AlbumActivity extends AppCompatActivity {

    GridView album_grid;
    private ArrayList<File> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream_album);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The folder that Dream_PoliceSuitActivity.saveImage writes. It is missing until the first
        // save, and then listFiles gives null.
        File[] files = new File(Environment.getExternalStorageDirectory(),
                getResources().getString(R.string.app_name)).listFiles();
        if (files != null) {
            images.addAll(Arrays.asList(files));
            // File compares by path, so this is reverse path order. Saved names are eight digits,
            // an underscore and six digits, so later names come first.
            Collections.sort(images, Collections.reverseOrder());
        }

        album_grid = findViewById(R.id.album_grid);
        album_grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = new ImageView(Dream_AlbumActivity.this);
                // Each cell is 200 raw pixels tall and as wide as its column, with the image
                // cropped to fill it.
                image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A quarter of each side is enough for a thumbnail.
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes every fourth pixel in each direction: a 1080 by 1920 photo becomes 270
                // by 480, a sixteenth of the memory.
                options.inSampleSize = 4;
                // Decoding runs on the UI thread each time the grid asks for a view. If decodeFile
                // cannot read a file it gives null, and the cell stays empty.
                image.setImageBitmap(BitmapFactory.decodeFile(images.get(position).getPath(), options));
                return image;
            }
        });
        album_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before the start, because the intent carries no extras.
                Glob.shareuri = images.get(position).getAbsolutePath();
                startActivity(new Intent(Dream_AlbumActivity.this, Dream_ShareActivity.class));
            }
        });
    }
}
