/*
 * Builds a KML document holding one LineString from a list of GPS points, writes it as a .kml
 * file, and then packs that file into a .kmz zip in the app's private storage. The work runs on an
 * AsyncTask: write creates a WriteTask, doInBackground builds and writes both files, and
 * onPostExecute hands the result code to the Callback on the main thread. Result 0 means the kml
 * was written and zipped; 1 means the output stream could not be created or a step threw.
 */
package com.tordaren.library.common.kml;

import android.content.Context;
import android.os.AsyncTask;

import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.util.FileTools;
import com.tordaren.library.common.util.HYLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class WriteKml {

    private String TAG = WriteKml.class.getSimpleName();
    private Callback callback;

    public WriteKml(Callback callback) {
        this.callback = callback;
    }

    /**
     * Each call starts a new task, and the list is read later on the background thread, so it
     * should stay unchanged until the callback fires.
     */
    public void write(String kmlName, List<GpsPoint> alterSamples) {
        WriteTask.getWriteTask(kmlName, alterSamples, callback).execute();
    }

    public interface Callback {
        /**
         * Receives 0 on success and 1 on any failure.
         */
        void onWriteResult(int code);
    }

    public static class WriteTask extends AsyncTask<Void, Void, Integer> {
        String kmlName;
        List<GpsPoint> points;
        private Callback callback;

        /**
         * Static factory that fills the package and private fields before execute is called.
         */
        public static WriteTask getWriteTask(String kmlName, List<GpsPoint> alterSamples, Callback callback) {
            WriteTask writeTask = new WriteTask();
            writeTask.kmlName = kmlName;
            writeTask.callback = callback;
            writeTask.points = alterSamples;
            return writeTask;
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            Integer result;
            try {
                result = createKml(kmlName, points);
            } catch (Exception e) {
                // Any exception, whether from XML building, writing or zipping, collapses into
                // code 1, so the cause never reaches the callback.
                result = 1;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            callback.onWriteResult(result);
        }

        public int createKml(String docName, List<GpsPoint> latLngs) throws Exception {
            Element root = DocumentHelper.createElement("kml");
            Document document = DocumentHelper.createDocument(root);
            root.addAttribute("xmlns", "http://www.opengis.net/kml/2.2")
                    .addAttribute("xmlns:gx", "http://www.google.com/kml/ext/2.2")
                    .addAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance")
                    .addAttribute("xsi:schemaLocation", "http://www.opengis.net/kml/2.2 http://schemas.opengis.net/kml/2.2.0/ogckml22.xsd http://www.google.com/kml/ext/2.2 http://code.google.com/apis/kml/schema/kml22gx.xsd");
            Element doc = root.addElement("Document");
            Element nameElement = doc.addElement("name");
            nameElement.addText(docName);

            Element folder = doc.addElement("Folder");
            Element placemark = folder.addElement("Placemark");
            Element lineString = placemark.addElement("LineString");

            // Coordinates are written as longitude,latitude,altitude, with altitude fixed at 0 and
            // tuples separated by single spaces. For example, points at lat 30.1/lng 120.2 and lat
            // 30.3/lng 120.4 give "120.2,30.1,0 120.4,30.3,0". An empty list yields an empty
            // coordinates element.
            StringBuffer sb = new StringBuffer();
            int size = latLngs.size();
            for (int i = 0; i < size; i++) {
                sb.append(latLngs.get(i).getLng() + "," + latLngs.get(i).getLat() + "," + 0);
                if (i != size - 1) {
                    sb.append(" ");
                }
            }
            Element coordinates = lineString.addElement("coordinates");
            coordinates.addText(sb.toString());

            OutputFormat format = OutputFormat.createPrettyPrint();
            format.setEncoding("utf-8");
            FileOutputStream out = FileTools.createKmlPath(docName + ".kml");

            if (null != out) {
                try {
                    XMLWriter writer = new XMLWriter(out, format);
                    writer.write(document);
                    writer.close();
                    // Zipping runs only after writer.close, so all buffered XML has reached the
                    // stream before the file is read back.
                    zipWriteKml(FileTools.getDownloadFolder().getPath() + "//" + docName + ".kml", docName);
                } finally {
                    out.close();
                }
                return 0;
            }

            // Reached only when FileTools returned no stream, so nothing was written.
            return 1;
        }

        public void zipWriteKml(String filepathsorce, String name) throws IOException {
            // Written through openFileOutput into the app's private files directory; MODE_PRIVATE
            // replaces any earlier file of the same name.
            FileOutputStream dest = CommonApp.getInstance().openFileOutput(name + ".kmz", Context.MODE_PRIVATE);
            BufferedOutputStream buff = new BufferedOutputStream(dest);
            ZipOutputStream out = new ZipOutputStream(buff);
            try {
                final int BUFFER = 1024 * 8;
                byte data[] = new byte[BUFFER];
                final File file = new File(filepathsorce);
                // A missing source file is only logged here; the FileInputStream below then
                // throws, and doInBackground turns that into code 1.
                if (!file.isFile())
                    HYLog.d("WriteKml", "doc.kml is nonexist");
                ZipEntry entry = new ZipEntry(file.getName());
                out.putNextEntry(entry);
                int count;
                final BufferedInputStream origin = new BufferedInputStream(
                        new FileInputStream(file));
                try {
                    while ((count = origin.read(data)) > 0) {
                        out.write(data, 0, count);
                    }
                    out.closeEntry();
                } finally {
                    origin.close();
                }
            } finally {
                out.close();
            }
        }
    }
}
