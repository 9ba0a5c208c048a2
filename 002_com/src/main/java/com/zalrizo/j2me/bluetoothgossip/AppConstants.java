package com.zalrizo.j2me.bluetoothgossip;

/**
 * Constants shared across the app.
 */
public interface AppConstants {

	
    /**
     * Lower limit of the send interval, in milliseconds.
     */
	
	static final int retryLimit=3*DateTimeUtil.MILLIS_PER_SECOND;
	
    
    // Error offset, in milliseconds.
    static final int errorOffset = init();
    
/**
 * Runs once, when the interface is initialized. The result is two minutes in milliseconds, and
 * Settings.connectInterval copies it.
 */
static int init() 
{
	String[] errors={
	"OK",
    "HttpProtocolError",
    "AuthorizationError",
    "DataBaseError",
    "MissingStorageError",
    "MissingRequestParametersError",
    "ConnectionNotFound",
    "IOError",
    "GroupUnknownError",
	"SecurityException",
	};
	
	// convert to millis
	int errorOffset=(2*DateTimeUtil.MILLIS_PER_MINUTE);
	
	return  errorOffset;
	
}

    /**
     * Connection roles.
     */
static final String[] roles={
  	"client",
  	"server",
  	};

/**
 * Network type names.
 */
static final String[] networkTypes={"bt","internet","localhost"};


/**
 * Timeout of 30 seconds, in milliseconds.
 */
static final int timeoutSeconds= 30*DateTimeUtil.MILLIS_PER_SECOND;



    	
    }
