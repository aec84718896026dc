// Stand-in for the Facebook SDK (a sign-in service and its Graph server, not reachable here):
// the error that the Graph answers a request with.
package com.facebook;

public final class FacebookRequestError {
    private final int errorCode;
    private final int subErrorCode;
    private final String errorType;
    private final String errorMessage;
    private final String errorUserMessage;
    private final String errorUserTitle;

    public FacebookRequestError(int errorCode, int subErrorCode, String errorType, String errorMessage,
                                String errorUserMessage, String errorUserTitle) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
        this.errorUserMessage = errorUserMessage;
        this.errorUserTitle = errorUserTitle;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorUserMessage() {
        return errorUserMessage;
    }

    public String getErrorUserTitle() {
        return errorUserTitle;
    }
}
