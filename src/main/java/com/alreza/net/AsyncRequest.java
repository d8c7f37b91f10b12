/*
 * Runs one HTTP GET or POST on its own thread and always ends run by calling
 * requestListener.requestComplete with itself, on success or failure. Before connecting it changes
 * the caller's params map in place: it adds a network type, refreshes timestamp keys and drops the
 * time-change key when no offset exists. GET puts the String params in the query string, while
 * POST sends String params and UploadFile values as a multipart body. A 200 reply without the
 * identifying header is turned into 503. The listener reads the outcome from the public fields
 * responseCode, responseMessage and responseData, and cancelRequest from another thread causes the
 * body to be dropped.
 */
package com.alreza.net;

import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.alreza.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class AsyncRequest extends Thread {
    /**
     * Param keys. run overwrites values under the two timestamp keys with the current time, and
     * removes the time-change key when the upload has no offset.
     */
    public static final String UPLOAD_SEQUENCE_NUMBER_KEY = "is_upload_seq";
    public static final String UPLOAD_TIMESTAMP_KEY = "is_upload_ts";
    public static final String UPLOAD_TIMECHANGE_KEY = "is_upload_tch";
    public static final String ORIGIN_KEY = "is_upload_origin";
    public static final String TOKEN_DEVICE_ID_KEY = "deviceId";
    public static final String TOKEN_TIMESTAMP_KEY = "dateTime";
    public static final String TOKEN_LOCALE_KEY = "locale";
    public static final String TOKEN_MD5_KEY = "md5";

    /**
     * Set as responseMessage when a 200 reply lacks the identifying header, so listeners can tell
     * this case from a real 503.
     */
    public static final String IS_HEADER_MISSING_MSG = "Unable to positively identify Alreza server";

    public String requestUrl;
    public String requestType;
    /**
     * Changed in place by run: is_nettype is added, timestamps are replaced and keys may be
     * removed. Only String and UploadFile values are sent.
     */
    public HashMap<String,Object> requestParams;
    public NetworkManagerListener netMgrListener;
    public AsyncRequestListener requestListener;
    /**
     * Holds -1 when no status could be read or an IOException ended the request.
     */
    public int responseCode;
    public String responseMessage;
    /**
     * Non-null only after a 200 reply that was not cancelled.
     */
    public byte[] responseData;

    /**
     * volatile because cancelRequest runs on another thread while run reads the flag between body
     * chunks.
     */
    private volatile boolean requestCancelled;
    /**
     * Set only from a 200 reply carrying Server-Time; stays null otherwise.
     */
    private String mServerTime = null;

    /**
     * In milliseconds, used for both the connect and the read timeout.
     */
    private static final int HTTP_TIMEOUT = 30000;

    /**
     * 1 MiB. It caps each upload chunk and sizes the response read buffer.
     */
    private static final int MAX_BUFFER_SIZE = 1048576;

    private static final String IS_HEADER_KEY = "alreza";
    private static final String SERVER_TIME_HEADER_KEY = "Server-Time";

    private static final String TAG = "AsyncRequest";

    /**
     * Locale.UK keeps the digits and separators the same whatever the device locale. The instance
     * is static and SimpleDateFormat is not thread-safe, hence the lock in run.
     */
    private static final SimpleDateFormat UPLOAD_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);

    private static final String EOL = "\r\n";

    public AsyncRequest(String urlString, String urlType, HashMap<String,Object> params, NetworkManagerListener nml,
                        AsyncRequestListener rl)
    {
        requestUrl = urlString;
        requestType = urlType;
        requestParams = params;
        netMgrListener = nml;
        requestListener = rl;
        requestCancelled = false;
        // Naming the thread after the URL makes it show up under that URL in thread listings.
        setName(urlString);
    }

    @Override
    public void run()
    {
        HttpURLConnection conn = null;
        // A value under "uploadzip" must be an UploadFile. Without one, no time-change offset is
        // looked up and the time-change key is removed.
        UploadFile uploadFile = (UploadFile)requestParams.get("uploadzip");
        if(uploadFile!=null)
        {

            Logger.debug(TAG,"Starting upload for file "+uploadFile.getFilename());
        }

        // Add the network type header if network status permission has been granted.
        int hasPermission = NetworkManager.applicationContext.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE);
        String netType = "0"; //unknown
        if(hasPermission == PackageManager.PERMISSION_GRANTED)
        {
            int currentNetType = NetworkManager.getCurrentNetworkType();
            // The code sent as is_nettype is "1" for wifi and "2" for any of the three mobile
            // types. It is "0" for other types or when ACCESS_NETWORK_STATE is not granted.
            switch(currentNetType)
            {
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                    netType = "2";
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    netType = "1";
                    break;
                default:
                    netType = "0"; //unknown
                    break;
            }
        }
        // Added before the loop below, so the loop never changes the map's structure except
        // through its own iterator.
        requestParams.put("is_nettype",netType);

        // now we need to generate the timestamp tokens
        Iterator<String> keys = requestParams.keySet().iterator();
        while(keys.hasNext())
        {
            String s = keys.next();
            // equalsIgnoreCase means a key such as "DATETIME" is refreshed too.
            if(s.equalsIgnoreCase(UPLOAD_TIMESTAMP_KEY) || s.equalsIgnoreCase(TOKEN_TIMESTAMP_KEY))
            {
                // Replacing the value of an existing key is not a structural change, so the
                // iterator stays valid. The formatter is shared by all requests, so it is locked.
                synchronized (UPLOAD_DATE_FORMAT) {
                    requestParams.put(s, UPLOAD_DATE_FORMAT.format(new Date()));
                }
            }
            else if(s.equalsIgnoreCase(UPLOAD_TIMECHANGE_KEY))
            {
                String timeChanges = null;
                if(uploadFile!=null)
                {
                    // Upload.
                    timeChanges = uploadFile.getTimeChangeFileOffset();
                }
                // Removing through the iterator is the only way to drop a key mid-loop without
                // ConcurrentModificationException.
                if(timeChanges == null)
                {
                    // If we have no time changes, remove the tag
                    keys.remove();
                }
            }
        }
        try
        {
            if(requestType == "GET")
            {
                // Each String value adds s=value with "?" before the first pair and "&" before the
                // rest. For example, "1 2" under key a becomes a=1%202. Other value types are left
                // out, and HashMap order sets the pair order.
                boolean isFirst = true;
                StringBuilder builder = new StringBuilder(requestUrl);
                for(String s : requestParams.keySet())
                {
                    Object o = requestParams.get(s);
                    if(o instanceof String)
                    {
                        builder.append((isFirst ? "?" : "&") + s + "=" +
                                Uri.encode((String)o));
                        isFirst = false;
                    }
                }
                requestUrl = builder.toString();
            }
            conn = HttpURLConnectionFactory.createHttpURLconnection(requestUrl);
            conn.setDoInput(true);
            conn.setUseCaches(false);
           conn.setRequestMethod(requestType);
            // Asks the server to close the connection after this one exchange.
            conn.setRequestProperty("Connection","Close");
            conn.setConnectTimeout(HTTP_TIMEOUT);
            conn.setReadTimeout(HTTP_TIMEOUT);

            if(requestType == "POST")
            {
                conn.setDoOutput(true);
                // use chunked streaming rather than setting headers
                conn.setChunkedStreamingMode(0);
                // Each part starts with a "--" plus boundary line, and the body ends with "--"
                // plus boundary plus "--".
                String formBoundary = "*.*.*.*.*";
                conn.setRequestProperty("Content-Type", "multipart/form-data;boundary="+formBoundary);
                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

                for (String s : requestParams.keySet())
                {
                    Object o = requestParams.get(s);
                    // Every value must be non-null here. Values other than Strings and
                    // UploadFiles are not sent.
                    Class oClass = o.getClass();
                    if (oClass == String.class)
                    {
                        Logger.debug(TAG,"Adding request param: " + s + "=" + o);
                        dos.writeBytes("--" + formBoundary + EOL);
                        dos.writeBytes("Content-Disposition: form-data; name=\"" + s + "\"" + EOL + EOL);
                        dos.writeBytes(((String) o) + EOL);
                    }
                    else if (o instanceof UploadFile)
                    {
                        // Any failure in this part is printed and fails the request, as an
                        // IOException does.
                        try
                        {
                            UploadFile file = (UploadFile) o;
                            FileInputStream fileInputStream = new FileInputStream(file.getFile());
                            dos.writeBytes("--" + formBoundary + EOL);
                            dos.writeBytes("Content-Disposition: form-data; name=\"" + s + "\";filename=\"" + file.getFilename() + "\"" + EOL);
                            dos.writeBytes("Content-Type: " + file.getContentType() + EOL + EOL);
                            int bytesRead = 0;
                            // create a buffer of maximum size
                            int bytesAvailable = fileInputStream.available();
                            int bufferSize = Math.min(bytesAvailable, MAX_BUFFER_SIZE);
                            byte[] buffer = new byte[bufferSize];
                             // read file and write it into form...
                            bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                            while (bytesRead > 0)
                            {
                                Logger.debug(TAG, "Adding " + bytesRead + " bytes of file " + file.getFilename());
                                dos.write(buffer, 0, bytesRead);
                                bytesAvailable = fileInputStream.available();
                                bufferSize = Math.min(bytesAvailable, MAX_BUFFER_SIZE);
                                bytesRead = fileInputStream.read(buffer, 0, bufferSize);
                            }
                            fileInputStream.close();
                            // This EOL ends the file part before the next boundary line.
                            dos.writeBytes(EOL);
                        } catch (Exception ex)
                        {
                            ex.printStackTrace();
                            // Wrapping in IOException lets the outer catch set responseCode to -1
                            // and clear the data.
                            throw new IOException(ex);
                        }
                    }
                }
                // The closing boundary ends the multipart body. Closing dos finishes the chunked
                // stream.
                dos.writeBytes("--" + formBoundary + "--" + EOL + EOL);
                dos.flush();
                dos.close();
            }
            // The value stays -1 if reading the status times out or fails. Both cases are caught,
            // so a body or error stream is still tried below.
            responseCode = -1;
            try
            {
                responseCode = conn.getResponseCode();
                responseMessage = conn.getResponseMessage();
            }
            catch (SocketTimeoutException ste)
            {
                ste.printStackTrace();
                responseMessage = ste.getMessage();
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
                responseMessage = ioe.getMessage();
            }

            Logger.debug(TAG,"Server response for " + requestUrl + " is " + responseCode + " " + responseMessage);

            // The server headers are checked only for an uncancelled 200.
            if ((responseCode == HttpURLConnection.HTTP_OK) && !requestCancelled)
            {
                // check the server is what it says it is.
                if(conn.getHeaderField(IS_HEADER_KEY) == null)
                {
                    Logger.debug(TAG,"Not connected to a valid server? Aborting...");
                    // Turning the status into 503 also means body reading stops after the first
                    // chunk and responseData ends as null. Server-Time below is still recorded.
                    responseCode = HttpURLConnection.HTTP_UNAVAILABLE;
                    responseMessage = IS_HEADER_MISSING_MSG;
                }

                // Retrieve server-time header
                String serverTimeHeader = conn.getHeaderField(SERVER_TIME_HEADER_KEY);
                if (serverTimeHeader != null)
                {
                    mServerTime = serverTimeHeader;
                }
            }
            // getInputStream throws for error statuses, so getErrorStream is tried instead. It may
            // return null when there is no body.
            InputStream is = null;
            // error status codes can return with content
            try
            {
                is = conn.getInputStream();
            } catch (IOException ioe)
            {
                is = conn.getErrorStream();
            }

            if(is != null)
            {
                // getContentLength returns -1 when the length is unknown, so only an explicit zero
                // skips reading.
                if(conn.getContentLength() != 0)
                {
                    int bytesRead;
                    byte[] byteData = new byte[MAX_BUFFER_SIZE];
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream bdos = new DataOutputStream(baos);
                    do
                    {
                        bytesRead = is.read(byteData, 0, MAX_BUFFER_SIZE);
                        if (bytesRead > 0)
                        {
                            bdos.write(byteData, 0, bytesRead);
                            // For a cancelled or non-200 request, only the first chunk is read,
                            // since the data is discarded below anyway.
                            if (requestCancelled || responseCode != HttpURLConnection.HTTP_OK)
                            {
                                break;
                            }
                        }
                    } while (bytesRead >= 0);
                    bdos.flush();
                    responseData = baos.toByteArray();
                    baos.close();
                }
                is.close();
            }
            // Data is kept only for an uncancelled 200.
            if ((requestCancelled) || (responseCode != HttpURLConnection.HTTP_OK))
            {
                responseData = null;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            responseCode = -1;
            // An IOException from opening, writing or reading marks the whole request failed with
            // code -1 and no data.
            responseMessage = e.getMessage();
            responseData = null;
        }
        //Any connection is closed...
       if(conn != null)
            conn.disconnect();

        // send callback
        requestListener.requestComplete(this);
    }

    public void cancelRequest()
    {
        // Only sets the flag. A connect or read already under way runs until it returns, then the
        // data is discarded and requestComplete still fires.
        requestCancelled = true;
    }

    public boolean hasBeenCancelled()
    {
        return requestCancelled;
    }

    public String serverTime()
    {
        // Null until an uncancelled 200 reply carrying Server-Time has been handled.
        return mServerTime;
    }
}
