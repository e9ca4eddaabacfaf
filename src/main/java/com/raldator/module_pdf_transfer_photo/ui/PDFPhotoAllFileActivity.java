/*
 * Lists every PDF found on external storage and, when one is tapped, renders each of its pages to
 * a PNG in the public Pictures folder on a background thread. initBaseView searches the whole
 * storage tree on the main thread, sorts the files and shows their names. Each list position
 * refers to the same position in pdfFiles. Only one conversion runs at a time, and its result
 * message is posted back to the UI thread.
 */
package com.raldator.module_pdf_transfer_photo.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.vr9.cv62.tvl.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import voice.input.common.util.ClickUtil;

public class PDFPhotoAllFileActivity extends BFYBaseActivity {

    /**
     * Filled once by findPdfFiles and then sorted; positions in the list refer to this order.
     */
    public List<File> pdfFiles = new ArrayList<>();
    public TextView tvResult;
    /**
     * The thread running the current conversion; taps are ignored while it is alive.
     */
    public Thread worker;

    public static void startActivity(Activity activity, String s) {
        Intent intent = new Intent(activity, PDFPhotoAllFileActivity.class);
        intent.putExtra("security", s);
        activity.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_pdf_photo_all_file;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getPackageName(), getIntent().getStringExtra("security")) ? View.GONE : View.VISIBLE);
        setBarForWhite();
        ClickUtil.adaptScreen(this, findViewById(R.id.iv_screen));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvResult = findViewById(R.id.tv_result_pdf);
        findPdfFiles(Environment.getExternalStorageDirectory());
        // File compares by path, so the list is ordered by full path rather than by file name.
        Collections.sort(pdfFiles);
        List<String> names = new ArrayList<>();
        for (File file : pdfFiles) names.add(file.getName());
        ListView listView = findViewById(R.id.lv_pdf);
        listView.setEmptyView(findViewById(R.id.tv_empty_pdf));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Taps and this check both run on the UI thread, so a tap made during a conversion is
            // dropped and two conversions never overlap.
            if (worker != null && worker.isAlive()) return;
            tvResult.setText("正在转换…");
            File pdf = pdfFiles.get(position);
            worker = new Thread(() -> {
                String message = convert(pdf);
                // Views may only be changed on the UI thread, so the message is posted back to it.
                runOnUiThread(() -> tvResult.setText(message));
            });
            worker.start();
        });
    }

    public void findPdfFiles(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a folder that cannot be read, which ends this branch of the
        // search.
        if (files == null) return;
        for (File file : files) {
            // Folders whose names start with a dot are skipped.
            if (file.isDirectory() && !file.getName().startsWith(".")) {
                findPdfFiles(file);
            } else if (file.getName().toLowerCase().endsWith(".pdf")) {
                pdfFiles.add(file);
            }
        }
    }

    public String convert(File pdf) {
        // PDFBox on Android needs this setup call before it loads a document.
        PDFBoxResourceLoader.init(getApplicationContext());
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Drops the last four characters, which are the ".pdf" ending matched in findPdfFiles;
        // a.pdf gives a.
        String name = pdf.getName().substring(0, pdf.getName().length() - 4);
        try (PDDocument document = PDDocument.load(pdf)) {
            PDFRenderer renderer = new PDFRenderer(document);
            int pages = document.getNumberOfPages();
            for (int i = 0; i < pages; i++) {
                // A scale of 2 renders each page at twice its size in PDF points.
                Bitmap bitmap = renderer.renderImage(i, 2f);
                // Pages are numbered from 1 in the file names, so a.pdf gives a_1.png, a_2.png and
                // so on; an existing file with the same name is overwritten.
                try (FileOutputStream out = new FileOutputStream(new File(dir, name + "_" + (i + 1) + ".png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                // Frees each page's pixels before the next page is rendered, so only one page
                // bitmap is held at a time.
                bitmap.recycle();
            }
            return "已保存" + pages + "张图片到" + dir.getAbsolutePath();
        } catch (Exception e) {
            return "转换失败：" + e.getMessage();
        }
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void onPrepareCreate() {
    }
}
