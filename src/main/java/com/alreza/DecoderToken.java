/*
 * Checks a licence token and decodes it into plain fields. The token is JSON holding a Base64
 * licence and a signature over it, verified with SHA256withRSA against the built-in public key.
 * The constructor does all the work once: it verifies, decodes the licence JSON, matches its
 * application IDs against the running package name, and records the outcome in tokenState. isValid
 * then checks the start and end dates against the clock and may change that state. echoModToken,
 * allowsEngine and parametersForEngine each call isValid first and read the retained licence JSON
 * only when it returns true.
 */
package com.alreza;

import android.util.Base64;

import com.alreza.TokenEventParams.State;
import com.alreza.log.Logger;
import com.alreza.net.NetworkManager;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//
// This wraps up a Decoder Token (or licence string) and decodes (and verifies) it into something more easily dealt with
//
public class DecoderToken {
    /**
     * Base64-decoded and parsed as an X.509-encoded RSA public key on every construction; if that
     * fails, the catch block records FailedToParse.
     */
    private String               publicKey64   = "MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEA1SLjta0BMb476tsSRPgGzEks1Nj8VcA8poSHVH6tyQqZJn+Fmi1KmjZKlc9WRA9oebsQUVOr7alWfBPootojL0/Gvr3ZH0f9O92pyCJGFQBfnF9dXGqzxtSfNJcv0iVEqFHQ8gInMdv8I85HpB5CeKmRDOvR2ULR1tubMhmfIrz5a7fLTzsRSTU1yzphyrJW/zvQIwrft7f80FX/VLAPObh1evzgcWfYQp5wBeJihoY8a/32nvWWisziEwCNTcI4TEaUwHyjpoGkGTRiFTCU9w+uGQg4In9LV+SGyniU44QOlpqZDCY6NZBp5uRJIikzyi1aKnGU5JD9EeO7VC+3iNDsduTt6UpZHzhl6isuhn7H9/0iLrtjIPe9wAw4mRyrkWS8FdJum1KhNNI0JWqrNN2s7+yJpdfqlYgDpYrXiGzkD8QzmxT7nBYvMVhgX/vLzptDdj20Se+bXgYxdp9Gy5ExsvF40HIvFJ4JLq3CH7mymF2ZrVqoa4O0GrNHzQJJAgMBAAE=";
    private static final String  TAG           = "DecoderToken";
    /**
     * Decoded licence JSON; set to null when signature checking or licence parsing in the
     * constructor fails.
     */
    private JSONObject           tokenData     = null;
    
    /**
     * Starts as Unknown. The constructor sets Empty, Valid, FailedVerification, FailedToParse or
     * InvalidAppId; isValid and echoModToken can change it later.
     */
    public TokenEventParams.State tokenState    = State.Unknown;
    public String tokenId = "<Unknown>";
    /**
     * Until a verified licence replaces them, all three dates are the epoch and startDate and
     * endDate share that one Date instance.
     */
    public Date createdDate;
    public Date startDate;
    public Date endDate;
    /**
     * Taken from the licence meta as a raw long with no unit conversion, unlike the dates, which
     * are converted from seconds.
     */
    public long ttl;
    public boolean shouldAdvertiseUpdate;
    public String server;
    /**
     * Lowercase hex MD5 of the whole raw token string, set for any non-empty input even if
     * verification later fails; null for empty input.
     */
    public String md5;

    /**
     * Parsing runs in two stages, the signature check and then licence decoding, and the second
     * runs only if the first left the state Valid. Failures caught here are recorded in
     * tokenState, so callers must check it or call isValid.
     */
    public DecoderToken(String tokenString) {
        createdDate         = new Date(0);
        startDate           = createdDate;
        endDate             = createdDate;
        ttl                 = 0;
        shouldAdvertiseUpdate = false;
        server              = null;
        md5                 = null;

        // We can't do anything with this...
        if (!(tokenString != null && !tokenString.isEmpty())) {
            // Null and "" are both rejected here; md5 stays null and no parsing is tried.
            Logger.wtf (TAG, "Supplied token is null or empty");
            tokenState = State.Empty;
        } else {
            // Computed before parsing so it is set even for a malformed token.
            md5     = createMD5(tokenString);
            // Declared outside the try so the second stage can decode it; that stage runs only
            // when the state is Valid, which means it was assigned.
            String licence64 = null;
            try {
                // Extract the token data
                boolean ok = false;
                
                // Split licence data and signature
                JSONObject tokenJson = new JSONObject(tokenString);
                // getString throws JSONException for a missing key, which the catch below turns
                // into FailedToParse.
                licence64            = tokenJson.getString("licence");
                String signature64   = tokenJson.getString("signature");
                
                // Decode public key and create an RSAPublicKey
                X509EncodedKeySpec encodedKeySpec = new X509EncodedKeySpec(Base64.decode(publicKey64, Base64.DEFAULT));
                KeyFactory        keyFactory     = KeyFactory.getInstance("RSA");
                RSAPublicKey      publicKey      = (RSAPublicKey)keyFactory.generatePublic(encodedKeySpec);
                
                // Now, verify the signature against the licence using the public key
                Signature sig = Signature.getInstance("SHA256withRSA");
                sig.initVerify(publicKey);
                // The signed message is the licence's Base64 text itself, as bytes in the platform
                // default charset, not the decoded JSON.
                sig.update(licence64.getBytes());
                // verify returns false on a mismatch, but a badly encoded signature can throw and
                // end up as FailedToParse.
                ok = sig.verify(Base64.decode(signature64, Base64.DEFAULT));
                Logger.debug(TAG, "Token signature "+(ok?"":"in")+"valid");
                
                if (ok) {
                    tokenState = State.Valid;
                } else {
                    tokenState = State.FailedVerification;
                    Logger.debug(TAG, "Licence ("+licence64.length()+" bytes) is: "+licence64);
                    Logger.debug(TAG, "Signature ("+signature64.length()+" bytes) is: "+signature64);
                }
            } catch (Exception e) {
                // Any failure ends here: malformed JSON, a missing key, bad Base64, or key or
                // algorithm errors. Since the state is then not Valid, tokenData is set to null
                // below.
                tokenState = State.FailedToParse;
                Logger.wtf (TAG, "Failed to verify signature");
                Logger.exception(TAG, e);
            }

            // If the token verifies, we need to work out whether we're allowed to use it
            if (tokenState == State.Valid) {
                // Decode (but don't validate) the licence block
                String licenceString = new String(Base64.decode(licence64, Base64.DEFAULT));
                
                // A missing id, applicationIDs, startDate, endDate, meta, createdDate, ttl or
                // server throws JSONException, which turns Valid into FailedToParse even after a
                // good signature.
                try {
                    // Extract the token data
                    tokenData = new JSONObject(licenceString);
                    
                    // Get the 'id'
                    tokenId = tokenData.getString("id");
                    
                    // The app matches when any listed ID equals the package name ignoring case;
                    // for example, "Foo.Bar" matches the package "foo.bar".
                    JSONArray applicationIds = tokenData.getJSONArray("applicationIDs");
                    boolean match = false;
                    // With no application context the loop is skipped and match stays false, so
                    // the token becomes InvalidAppId; an empty applicationIDs array ends the same
                    // way.
                    if (NetworkManager.applicationContext != null) {
                        for (int i = 0; !match && i<applicationIds.length(); i++) {
                            if (applicationIds.getString(i).equalsIgnoreCase(NetworkManager.applicationContext.getPackageName())) {
                                match = true;
                            }
                        }
                    }
                    
                    // InvalidAppId keeps the epoch dates and ttl 0 but leaves tokenData set;
                    // isValid returns false, so the query methods never read it.
                    if (!match) {
                        tokenState = State.InvalidAppId;
                    } else {
                        // Get the validity period
                        startDate = new Date(TimeUnit.SECONDS.toMillis(tokenData.getLong("startDate")));
                        endDate   = new Date(TimeUnit.SECONDS.toMillis(tokenData.getLong("endDate")));
                        
                        // Get the meta data
                        JSONObject tokenMeta = tokenData.getJSONObject("meta");
                        createdDate = new Date (TimeUnit.SECONDS.toMillis(tokenMeta.getLong("createdDate")));
                        ttl         = tokenMeta.getLong("ttl");
                        server      = tokenMeta.getString("server");
                        // Optional, and stays false when absent; the other meta fields are
                        // required.
                        if (tokenMeta.has("shouldAdvertiseUpdate")) {
                            shouldAdvertiseUpdate = tokenMeta.getBoolean("shouldAdvertiseUpdate");
                        }
                    }
                } catch (JSONException e) {
                    tokenState = State.FailedToParse;
                    Logger.wtf (TAG, "Failed to parse token data");
                    Logger.exception(TAG, e);
                    tokenData = null;
                }
            } else {
                tokenData = null;
            }
        }
    }

    //
    // Methods
    //
    public boolean isValid () {
        // Only Valid, NotYetValid and Expired are checked against the current time; any other
        // state returns false with no date check.
        if ((tokenState==State.Valid) || (tokenState==State.NotYetValid) || (tokenState==State.Expired)) {
            Date today = new Date();
            // The comparisons are strict, so a token is still Valid at exactly its start or end
            // millisecond. Start is checked first, and nothing here sets the state back to Valid.
            if (startDate.after(today)) {
                tokenState = State.NotYetValid;
                Logger.warn(TAG, "Token is not yet valid");
            } else if (endDate.before(today)) {
                tokenState = State.Expired;
                Logger.warn(TAG, "Token has expired (end="+endDate.getTime()+" now="+today.getTime());
            }
        }
        return tokenState==State.Valid;
    }
    
    /**
     * Returns the licence's echoModLicence string, or null when the token is not valid. If the key
     * is missing, the whole token is marked FailedToParse, so later isValid calls also return
     * false.
     */
    public String echoModToken() {
        String result = null;
        
        if (isValid()) {
            try {
                result = tokenData.getString("echoModLicence");
            } catch (JSONException e) {
                tokenState = State.FailedToParse;
                Logger.wtf (TAG, "Failed to extract EchoMod data from token");
                Logger.exception(TAG, e);
                result = null;
            }
        }
        
        return result;
    }
    
    /**
     * True when any entry in the engines array has a type exactly equal (case-sensitive) to
     * engineName. engineName must be non-null once the array has entries, since only JSONException
     * is caught.
     */
    public boolean allowsEngine(String engineName) {
        boolean result = false;
        
        if (isValid()) {
            try {
                JSONArray engines = tokenData.getJSONArray("engines");
                for (int i=0; !result && i<engines.length(); i++) {
                    JSONObject engine = engines.getJSONObject(i);
                    result = engineName.equals(engine.getString("type"));
                }
            } catch (JSONException e) {
                // A missing engines array or a malformed entry gives false but, unlike
                // echoModToken, leaves tokenState unchanged.
                Logger.wtf (TAG, "Failed to extract engines list from token");
                Logger.exception(TAG, e);
                result = false;
            }
        }

        return result;
    }

    /**
     * Returns the first engine entry whose type matches, or null when the token is not valid,
     * nothing matches or the JSON is malformed.
     */
    public JSONObject parametersForEngine(String engineName) {
        JSONObject result = null;
        
        if (isValid()) {
            try {
                boolean  match    = false;
                JSONArray engines = tokenData.getJSONArray("engines");
                for (int i=0; !match && i<engines.length(); i++) {
                    JSONObject engine = engines.getJSONObject(i);
                    if (engineName.equals(engine.getString("type"))) {
                        result = engine;
                        match  = true;
                    }
                }
            } catch (JSONException e) {
                Logger.wtf (TAG, "Failed to extract the parameters for engine "+engineName+": "+e.getMessage());
                Logger.exception(TAG, e);
            }
        }

        return result;
    }

    /**
     * Returns null if MD5 is unavailable, since the exception is swallowed.
     */
    private String createMD5(String s) {
        String hashword = null;
        
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(s.getBytes());
            StringBuffer hexString = new StringBuffer();
            for (byte b : digest) {
                // & binds before |, so this is (0xFF & b) | 0x100, which forces three hex digits,
                // and substring(1,3) keeps the last two with any leading zero. Byte 0x0A gives
                // "10a" then "0a", and byte -1 gives "1ff" then "ff".
                hexString.append(Integer.toHexString(0xFF & b | 0x100).substring(1,3));
            }
            hashword = hexString.toString();
        } catch (NoSuchAlgorithmException nsae) {
            
        }
        
        return hashword;
    }
 }
