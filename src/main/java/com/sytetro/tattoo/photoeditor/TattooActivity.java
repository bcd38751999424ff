/*
 * Hosts the tattoo photo editor. It decodes the photo named by the launching intent and rotates it
 * by its EXIF orientation. The user can then layer image and text stickers over it, apply filters,
 * clear the layers, save the composite as a PNG, and share it. Many fields are package-private and
 * are read and written directly by the separate listener classes, so this activity holds the
 * editor's shared state. onCreate runs findViews before anything touches a view, and it closes the
 * editor when no photo decodes.
 */
package com.sytetro.tattoo.photoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sytetro.tattoo.photoeditor.adapter.CategoryAdapter;
import com.sytetro.tattoo.photoeditor.colors.ColorPickerDialog;
import com.sytetro.tattoo.photoeditor.filter.FilterResultListener;
import com.sytetro.tattoo.photoeditor.listener.RecyclerTouchListener;
import com.sytetro.tattoo.photoeditor.model.StickerCategory;
import com.sytetro.tattoo.photoeditor.sticker.ImageStickerView;
import com.sytetro.tattoo.photoeditor.sticker.TextStickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TattooActivity extends Activity implements View.OnClickListener, FilterResultListener {

    private TextView titleView;
    private ImageView displayView;
    private RecyclerView categoryList;

    /**
     * Package-private so CategoryClickListener can set its layout manager and adapter, and
     * StickerClickListener's taps arrive from it.
     */
    RecyclerView stickerGrid;
    /**
     * Gets a horizontal layout manager in setupFilterList, then its adapter from FilterLoader.
     */
    RecyclerView filterList;
    private ImageView stickerButton;
    private ImageView textButton;
    private ImageView shareButton;
    private ImageView saveButton;
    private ImageView deleteButton;
    private ImageView backButton;
    private ImageView filterButton;

    /**
     * Panels switched by the toolbar buttons and by DisplayClickListener; stickerContent becomes
     * visible only after a category tap lists its folder.
     */
    LinearLayout stickerGroup;
    LinearLayout stickerContent;
    LinearLayout saveLayout;
    private LinearLayout filterLayout;
    /**
     * Container drawn into saved images. Child 0 survives the delete button, and each new sticker
     * is appended after it.
     */
    FrameLayout frameLayout;
    /**
     * The rotated photo after onCreate; each save replaces it with the frame composite, which
     * display, filter previews and the next save then use.
     */
    Bitmap bitmap;
     /**
      * Set by CategoryClickListener, read by StickerClickListener to find the asset folder.
      */
     StickerCategory selectedCategory;
    String imagePath;
    /**
     * Overwritten in onCreate with the asset root, then with a category's folder on each category
     * or sticker tap.
     */
    String [] assetNames;
    /**
     * Twelve categories built in onCreate; index i holds id i+1.
     */
    ArrayList<StickerCategory> categories;

    /**
     * Every ImageStickerView added to the frame, in the order added.
     */
    List<ImageStickerView> stickerViews = new ArrayList<>();
    /**
     * Every TextStickerView added to the frame.
     */
    List<TextStickerView> textViews = new ArrayList<>();

    private AdView adView;
    /**
     * Requested once in onCreate and shown on back navigation only if it has loaded by then.
     */
    InterstitialAd interstitialAd;


    // last saved image
    private String imageName;
    /**
     * The file chosen by the last save; sharing hands its URI to the chooser.
     */
    private File imageFile;

    /**
     * The text sticker being composed. showTextDialog makes a new one each time,
     * ColorPickerListener colors it, and TextConfirmListener adds it to the frame.
     */
    TextStickerView textItem;
    String[] fontFiles;
    /**
     * The font file name last picked in the spinner, passed to the sticker on OK.
     */
    String currentFont;
    /**
     * Starts at 0 and keeps the last picked color across dialogs as the picker's initial color.
     */
    int textColor;

    /**
     * These dialog views are looked up again each time showTextDialog runs, so the listeners reach
     * the views of the dialog currently open.
     */
    EditText textInput;
    ImageButton colorButton;
    Spinner fontSpinner;
    private Button okButton;
    private Button cancelButton;

    /**
     * Converts the photo's EXIF orientation to degrees for postRotate. The rotate-90, 180 and 270
     * tags give those values. Normal, missing, mirrored or transposed orientations give 0, and so
     * does a file that can't be read.
     */
    public static int getImageRotation(String imagePath){
        int rotate = 0;
        try {

            File imageFile = new File(imagePath);
            ExifInterface exif = new ExifInterface(
                    imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Binds the layout's views to fields and makes this activity the click handler for all seven
     * toolbar buttons. It must run after setContentView, since findViewById searches the current
     * content view.
     */
    public void findViews()
    {
        stickerButton = (ImageView) findViewById(R.id.imgSticker);
        textButton = (ImageView) findViewById(R.id.imgEditText);
        backButton = (ImageView) findViewById(R.id.imgBack);
        displayView = (ImageView) findViewById(R.id.imgDisplay);
        shareButton = (ImageView) findViewById(R.id.imgShare);
        saveButton = (ImageView) findViewById(R.id.imgSave);
        deleteButton=(ImageView) findViewById(R.id.imgDelete);
        filterButton=(ImageView) findViewById(R.id.imgFilter);
        stickerContent = (LinearLayout) findViewById(R.id.lnStickerContent);
        frameLayout = (FrameLayout) findViewById(R.id.lnFrame);
        saveLayout = (LinearLayout) findViewById(R.id.lnSave);
        stickerGroup = (LinearLayout) findViewById(R.id.lnStickerGroup);
        filterLayout = (LinearLayout) findViewById(R.id.lnFilter);


        categoryList = (RecyclerView) findViewById(R.id.recycler_view);

        stickerGrid =   (RecyclerView) findViewById(R.id.recycler_grid);
        filterList = (RecyclerView) findViewById(R.id.re_filter);
        // set event click
        stickerButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
    }

    /**
     * Passes a new 640x640 copy of bitmap to the filter's a call and shows the result. The bitmap
     * field is not touched, so each pick starts again from it.
     */
    @Override
    public void applyFilter(com.zomato.photofilters.imageprocessors.a_2 filter) {
        displayView.setImageBitmap(filter.a(Bitmap
                .createScaledBitmap(bitmap, 640, 640, false)));

    }

    /**
     * Draws frameLayout (the photo plus every attached sticker) into a bitmap of the frame's
     * on-screen size and writes it as a PNG under "Tattoo Photo". Returns the file name, or null
     * if the write fails. Only call this after layout: a frame of width or height 0 makes
     * createBitmap throw. The field bitmap is replaced by the composite, so later filtering works
     * on the composed frame.
     */
    public String saveImage()
    {
        Calendar calendar = Calendar.getInstance();

        // Bitmap extraction
        int width = frameLayout.getWidth();
        int height = frameLayout.getHeight();
        Bitmap mScreenShot = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
        );
        mScreenShot = ThumbnailUtils.extractThumbnail(mScreenShot, width, height);
        // Create canvas for Save Bitmap that want to extract
        Canvas canvas = new Canvas(mScreenShot);
        // draw the frame with all its stickers onto the bitmap
        frameLayout.draw(canvas);
        // After do Extraction bitmap from Screen all view
        bitmap = mScreenShot;
        // Directory for Saving to Path Images
        File fileDir= new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Tattoo Photo/");
        // If the folder can't be created, opening the stream below throws, and the catch returns
        // null.
        fileDir.mkdirs();
        // Named from the current milliseconds, so two saves in different milliseconds never
        // overwrite each other.
        imageName= "image"+calendar.getTimeInMillis()+".png";
        imageFile = new File(fileDir, imageName);

        // New a Stream data from Files for Writing to Files, closed even when a write throws
        try (OutputStream fout = new FileOutputStream (imageFile))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            // Flush Data from RAM to Files
            fout.flush();
            // Close the stream
            fout.close();
            Toast.makeText(getApplicationContext(),"Image Saved to SD Card",Toast.LENGTH_LONG).show();
        }
        catch (Exception e)
        {
            // A failed write is logged and told, and null is returned, so nothing is shared.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(),"Image not saved",Toast.LENGTH_LONG).show();
            return null;
        }

        return imageName ;
    }

    /**
     * Opens the text sticker dialog and wires its controls. setCancelable(false) stops Back and
     * outside taps from closing it, so it closes only through OK or Cancel.
     */
    public void showTextDialog()
    {
        final Dialog   dialog = new Dialog(TattooActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window, so only the custom layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_dialog_edittext);
        dialog.setCancelable(false);

         textInput = (EditText) dialog.findViewById(R.id.edtColor);

        dialog.setTitle("Text Appearance");
        dialog.show();

        // A fresh sticker for each dialog; it joins the frame only on OK.
        textItem = new TextStickerView(this);

        // Eight asset font files, and the spinner's positions index this array.
        fontFiles = new String[]{"font1.ttf", "font2.ttf", "font3.ttf", "font4.ttf", "font5.ttf", "font6.ttf","font7.ttf","font8.TTF"};

        fontSpinner = (Spinner) dialog.findViewById(R.id.spinner_text_style);

        FontSpinnerAdapter fontAdapter = new FontSpinnerAdapter(
                TattooActivity.this, getApplicationContext(),
                R.layout.spinner_row, fontFiles);

        fontSpinner.setAdapter(fontAdapter);
        fontSpinner.setOnItemSelectedListener(new FontSelectListener(this));


         colorButton = (ImageButton) dialog.findViewById(R.id.ibtn_color_text);
         okButton = (Button) dialog.findViewById(R.id.btn_ok);
        cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);

        // ColorPickerListener writes to textItem, which already exists at this point, so a color
        // picked before OK is kept.
        colorButton.setOnClickListener(new ColorButtonListener(this));
        okButton.setOnClickListener(new TextConfirmListener(this,dialog));
        cancelButton.setOnClickListener(new DialogDismissListener(this,dialog));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitialAd();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSticker:
                stickerGroup.setVisibility(View.VISIBLE);
                filterLayout.setVisibility(View.GONE);

                break;

            case R.id.imgEditText:

                showTextDialog();

                stickerContent.setVisibility(View.GONE);
                break;

            case R.id.imgBack:
                stickerContent.setVisibility(View.GONE);
                finish();
                showInterstitialAd();
                break;

            case R.id.imgSave:
                // hide the sticker panel before saving
                stickerContent.setVisibility(View.GONE);
                saveImage();

                break;

            case R.id.imgDelete:
                stickerContent.setVisibility(View.GONE);

                // remove everything above the photo; the next child moves into index 1
                for (int i = 1; i < frameLayout.getChildCount();) {
                    frameLayout.removeViewAt(i);
                }
                break;

            case R.id.imgFilter:
                // filter selected
                filterLayout.setVisibility(View.VISIBLE);
                stickerGroup.setVisibility(View.GONE);
                stickerContent.setVisibility(View.GONE);
                break;

            case R.id.imgShare:
                stickerContent.setVisibility(View.GONE);
                // Sharing always writes a new file first. A failed save stops here, since
                // imageFile would name a file that holds no complete image.
                if (saveImage() == null) break;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // imageFile is the file saveImage just wrote, and the chooser lets the user pick
                // the receiving app.
                Uri uri = Uri.fromFile( imageFile );
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(shareIntent, "Share image using"));
                break;
        }
    }
     /**
      * Opens the picker on the current textColor; fromCanvas goes straight to the dialog, and
      * ColorPickerListener handles the result.
      */
     void showColorPicker(boolean fromCanvas) {
        new ColorPickerDialog(this, textColor, fromCanvas, new ColorPickerListener(this)).show();
    }


    /**
     * Does nothing when the interstitial hasn't finished loading.
     */
    private void showInterstitialAd(){

        // display ads interstitial
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    static {
        // Runs once when the class is initialised, before onCreate, so the native library is
        // loaded before any filter is created.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * This Picture will be shown and filters will be applied
     */
    private void showImage() {
        // Replaces the full-size rotated photo set in onCreate with a 640x640 copy, the size
        // FilterLoader and applyFilter also use.
        displayView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, 640, 640, false));
        setupFilterList();
    }


    // this method is used for setting up the effect recyclerview
    // and its adapters and layout managers
    private void setupFilterList() {
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(
                TattooActivity.this);
        layoutManager.setOrientation(
                LinearLayoutManager.HORIZONTAL);
        layoutManager.scrollToPosition(0);

        filterList.setLayoutManager(layoutManager);
        filterList.setHasFixedSize(true);
        loadFilters();
    }

    // this method creates a Thumnail of the filter with filter name and applies to recyclerview


    private void loadFilters() {

        // new Handler() binds to the main thread's looper, so FilterLoader runs later on that
        // thread, after onCreate returns, where it may touch filterList.
        new Handler().post(new FilterLoader(this, getApplication()));

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
               // Window features must be requested before setContentView; the flags make the
               // editor full screen.
               requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.acitivity_tattoo_photo);
        // find views by id

        findViews();

        adView = (AdView) findViewById(R.id.adView);

        AdRequest ar = new AdRequest.Builder().build();
        // start banner ads
        adView.loadAd(ar);

        // The interstitial is requested here so it has time to load before Back or the back button
        // shows it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest ad = new AdRequest.Builder().build();
        interstitialAd.loadAd(ad);
        // bind view
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText(getApplicationContext().getString(R.string.title));
        Typeface face = Typeface.createFromAsset(getAssets(), "font5.ttf");
        titleView.setTypeface(face);

        // Three parallel arrays of twelve: index i gives category i+1 with its icon and name.
        // CategoryClickListener turns the id into the asset folder name, so Flowers reads folder
        // "1".
        int categoryIds[] = new int[]{1,2,3,4,5,6,7,8,9,10,11,12};
        int [] drawableResourceId = new int[] { R.drawable.mot, R.drawable.hai, R.drawable.ba, R.drawable.bon,R.drawable.nam,R.drawable.sau,R.drawable.bay,R.drawable.tam,R.drawable.chin,R.drawable.muoi,R.drawable.muoimot,R.drawable.muoihai};
        String [] categoryNames = new String[]{ "Flowers","Butterflys","Cross","Angels","Dragons","Tigers","Eagles","Scorpions","Hearts","Skulls","Snakes","Others"};


        categories = new ArrayList<>();

        // The loop runs over the drawable array's length, so all three arrays must stay the same
        // length.
        for(int i=0; i<drawableResourceId.length; i++){
            StickerCategory category = new StickerCategory();
            category.setImageResId(drawableResourceId[i]);
            category.setId(categoryIds[i]);
            category.setName(categoryNames[i]);
            categories.add(category);
        }

        CategoryAdapter categoryAdapter = new CategoryAdapter(getApplicationContext(), categories);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        categoryList.setLayoutManager(horizontalLayoutManager);
        categoryList.setAdapter(categoryAdapter);

        try {

            // The asset root is listed only for logging; the first category tap overwrites the
            // result.
            assetNames = getAssets().list("");
            Log.e("SIZE","" +assetNames.length);
            for(String s: assetNames){
                Log.v("names",s);
            }
        } catch (IOException e) {
            e.printStackTrace() ;
        }

        // touch listener
        categoryList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), categoryList, new CategoryClickListener(this)));

        // sticker touchlister--------------
        stickerGrid.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), stickerGrid, new StickerClickListener(this)));

        Intent myIntent = getIntent();
        // "check" decodes urlSdcard at full size. "nocheck" decodes urlCamera at 1/8 per side:
        // with inSampleSize 8, 4000x3000 becomes 500x375. Any other value leaves bitmap null, and
        // an editor with no photo closes after its toast.
        String check = myIntent.getStringExtra("check");

        if (check.equals("check")) {
            imagePath = myIntent.getStringExtra("urlSdcard");
            bitmap = BitmapFactory.decodeFile(imagePath);
        }
        if (check.equals("nocheck")) {
            imagePath = myIntent.getStringExtra("urlCamera");
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            bitmap = BitmapFactory.decodeFile(imagePath, options);

        }

        if (bitmap != null) {
            Matrix mat = new Matrix();
            // decodeFile ignores EXIF orientation, so the rotation is applied here and kept in
            // bitmap, which the display, the filters and the saved PNG all start from.
            // filter=true smooths the rotated pixels.
            mat.postRotate(getImageRotation(imagePath));
            bitmap = Bitmap.createBitmap(bitmap,0,0, bitmap.getWidth(), bitmap.getHeight(),mat,true);
            displayView.setImageBitmap(bitmap);
        } else {
            // The return below skips listener and filter setup, so nothing further runs for a
            // photo that failed to decode.
            Toast.makeText(getApplicationContext(), "No Image", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // A tap on the photo hides sticker controls, and a focus change on it closes any text
        // sticker's keyboard.
        displayView.setOnClickListener(new DisplayClickListener(this));
        displayView.setOnFocusChangeListener(new KeyboardHideListener(this));
        // Runs last; it swaps in the 640x640 display copy and starts the filter strip with its
        // layout manager already set.
        showImage();
    }
}
