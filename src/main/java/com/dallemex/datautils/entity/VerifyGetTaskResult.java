/*
 * Result object holding the verification outcome as a string, set either through the constructor
 * or through the setter.
 */
package com.dallemex.datautils.entity;

public class VerifyGetTaskResult implements IResult{
	
	private String VerifyResult;
	
	public VerifyGetTaskResult(){}
	
	public VerifyGetTaskResult(String verifyResult){
		VerifyResult = verifyResult;
	}

	public String getVerifyResult() {
		return VerifyResult;
	}

	public void setVerifyResult(String verifyResult) {
		VerifyResult = verifyResult;
	}
}
