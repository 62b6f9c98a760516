/*
 * Loads site files as bytes from a local folder under resPath, falling back to bundled assets, or
 * downloads them and saves a copy under resPath. isUnderResPath gates both the local read and the
 * write, so paths that resolve outside resPath are neither read from nor written to that folder.
 * resPath and Global.main must be set before use.
 */
package com.dranolix.supersdkdemo.version;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ResManager {
//    本地资源根路径
    public static String resPath ;

    private static final String TAG = "ResManager" ;

    public static byte[] getRes(String realPath) {
        ByteArrayOutputStream bytearray  = new ByteArrayOutputStream();

        // For realPath /img/a.png the file tried is resPath/img/a.png; if it lies outside resPath
        // or is absent, the asset bin/img/a.png is read instead.
        String filePath = resPath + realPath;
        if (isUnderResPath(new File(filePath)) && FileUtils.isFileExist(filePath)) {
            try {
                File file = new File(filePath);
                InputStream instream = new FileInputStream(file);
                byte[] buff = new byte[1024];
                int len = 0;
                while ((len = instream.read(buff)) != -1) {
                    bytearray.write(buff,0,len);
                }
                instream.close();
                return bytearray.toByteArray();
            } catch (Exception e) {
            }
        }else {
            String  assetPath = "bin" + realPath;
            AssetManager asset = Global.main.getAssets();
            byte[] buff = new byte[1024];
            int len = 0;
            InputStream instream = null;
            try {
                instream = asset.open(assetPath);
                while ((len = instream.read(buff)) != -1) {
                    bytearray.write(buff,0,len);
                }
                instream.close();
                return bytearray.toByteArray();
            } catch (Exception e) {
            }
        }

        // Reached only when reading failed: returns whatever bytes were copied, which is empty if
        // the open failed, and callers treat empty as a miss.
        return bytearray.toByteArray();
    }
    public static byte[] getWebRes(String url ,String path ,String version) {
        byte[] data = loadFile(url);
        // The version is recorded only after a successful download, so a failed fetch does not
        // update it.
        if (data != null) {
            VersionCompare.updateVersion(path,version); //更新这个文件的版本
        }
        return data ;
    }

   public static byte[] loadFile(String url) {
       HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestProperty("Cache-control", "no-cache");
            InputStream instream = conn.getInputStream();
            ByteArrayOutputStream bytearray = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = instream.read(buffer)) != -1) {
                bytearray.write(buffer, 0, len);
            }
            bytearray.close();
            instream.close();
            // The copy is named by the URL minus the site root, query included; any exception in
            // this block, a failed write among them, makes the method return null.
            String path = Global.getPath(url);
            File target = new File( resPath+"/"+ path);
            if (isUnderResPath(target)) {
                Log.e(TAG, "远程加载并写入本地 : "+ resPath+ "/"+ path);
                FileUtils.writeFile( target,bytearray.toByteArray());
            }
            return bytearray.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }finally {
            if(conn != null){
                conn.disconnect();
            }
       }
   }

    private static boolean isUnderResPath(File file) {
        try {
            // The trailing separator keeps a sibling folder such as resPath2 from passing as
            // inside, and canonical paths resolve .. segments before the prefix test.
            String base = new File(resPath + File.separator).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
