package com.ixneren.pdflib;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes small test PDFs with pdfbox-android: one 200x300 page (or none) holding the given lines
 * in 12 pt Helvetica from (20, 250) down, 20 units apart.
 */
public class TestPdfs {

    /**
     * Decodes a PNG file once on the calling (main) thread, so the native graphics runtime sets up
     * its JNI class references there: set up first on a pool thread, it can abort the whole JVM.
     */
    public static void warmUpNativeDecoding(File dir) throws IOException {
        File png = new File(dir, "warm-up.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BitmapFactory.decodeFile(png.getPath());
    }

    public static File make(File dir, String name, int pages, int rotation, String userPassword,
                            String... lines) throws IOException {
        PDDocument doc = new PDDocument();
        for (int p = 0; p < pages; p++) {
            PDPage page = new PDPage(new PDRectangle(200, 300));
            page.setRotation(rotation);
            doc.addPage(page);
            PDPageContentStream cs = new PDPageContentStream(doc, page);
            cs.beginText();
            cs.setFont(PDType1Font.HELVETICA, 12);
            cs.newLineAtOffset(20, 250);
            for (String line : lines) {
                cs.showText(line);
                cs.newLineAtOffset(0, -20);
            }
            cs.endText();
            cs.close();
        }
        if (userPassword != null) {
            StandardProtectionPolicy policy = new StandardProtectionPolicy("owner", userPassword, new AccessPermission());
            policy.setEncryptionKeyLength(128);
            doc.protect(policy);
        }
        File file = new File(dir, name);
        doc.save(file);
        doc.close();
        return file;
    }
}
