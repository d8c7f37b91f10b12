/*
 * Carries a token's id and integer state as Java fields. An instance is built from values, from
 * values plus a nested TokenEventParams, or by copying out of a TokenEventParamsNative. The nested
 * State enum turns a state integer into a text description by testing bitmasks.
 */
package com.alreza;

public class TokenEventParams implements IProcessorEventParams {
	public enum State {
	    Unknown(0, false),
	    Valid(0, true),
	    Empty(1, true),
	    FailedToParse(2, true),
	    FailedVerification(3, true),
	    UnexpectedSchemaVersion(4, true),
	    FailedEchoModParameters(5, true),
	    Expired(6, true),
	    NotYetValid(7, true),
	    InvalidAppId(8, true),
	    UnlicensedEngine(9, true);

	    State(int b, boolean set) {
	        bit = b;
	        this.set = set;
	    }

	    public final int bit;
	    public final boolean set;

	    /**
	     * Tests the masks in declaration order and returns the first that matches, so the lowest
	     * tested set bit wins. Example: 6 (bits 1 and 2) fails the Valid test because 6 & 1 = 0,
	     * passes Empty because 6 & 2 = 2, and returns the empty message; any odd number returns
	     * the valid message. Unknown is never tested, and 0, or a value with only bits above 9
	     * set, falls to the final branch.
	     */
	    public static String description(int stateNumber) {
	    	String returnDescription;
	        if ((stateNumber & Valid.asInt()) == Valid.asInt()) {
	            returnDescription = "The Token is valid";
	        } else if ((stateNumber & Empty.asInt()) == Empty.asInt()) {
	            returnDescription = "The Token is empty";
	        } else if ((stateNumber & FailedToParse.asInt()) == FailedToParse.asInt()) {
	            returnDescription = "The Token could not be parsed";
	        } else if ((stateNumber & FailedVerification.asInt()) == FailedVerification.asInt()) {
	            returnDescription = "The Token could not be verified";
	        } else if ((stateNumber & UnexpectedSchemaVersion.asInt()) == UnexpectedSchemaVersion.asInt()) {
	            returnDescription = "The Token used an unexpected schema";
	        } else if ((stateNumber & FailedEchoModParameters.asInt()) == FailedEchoModParameters.asInt()) {
	            returnDescription = "The Token contained a corrupt decoder description";
	        } else if ((stateNumber & Expired.asInt()) == Expired.asInt()) {
	            returnDescription = "The Token has expired";
	        } else if ((stateNumber & NotYetValid.asInt()) == NotYetValid.asInt()) {
	            returnDescription = "The Token is not yet valid";
	        } else if ((stateNumber & InvalidAppId.asInt()) == InvalidAppId.asInt()) {
	            returnDescription = "The Token is not valid for this app";
	        } else if ((stateNumber & UnlicensedEngine.asInt()) == UnlicensedEngine.asInt()) {
	            returnDescription = "The token does not allow the required engine";
	        } else {
	        	returnDescription = "Token state unknown";
	        }
	        
	        return returnDescription;
	    }
	    
	    /**
	     * Unknown has set false and gives mask 0; the other constants give 1 shifted left by their
	     * bit, so Valid is 1, Empty is 2 and UnlicensedEngine is 512.
	     */
	    public int asInt() {
	        return set ? (1 << bit) : 0;
	    }
	};

	public String mTokenId;
	public int mTokenState;
	public TokenEventParams mInnerParams;
    private String mDescription;
    
	public TokenEventParams(String tokenId, int  tokenState) {
		mTokenId = tokenId;
		mTokenState = tokenState;
		mInnerParams = null;
	}

	public TokenEventParams(String tokenId, int tokenState, TokenEventParams innerParams) {
		mTokenId = tokenId;
		mTokenState = tokenState;
		mInnerParams = innerParams;
	}

	/**
	 * Copies the id and state out of the native object once; mInnerParams keeps its default of
	 * null.
	 */
	public TokenEventParams(TokenEventParamsNative nativeParams) {
 		this.mTokenId = nativeParams.getMTokenId();
		this.mTokenState = nativeParams.getMTokenState();
	}
	
	@Override
	public String GetParamsDescription() {
		return mDescription;
	}

}
