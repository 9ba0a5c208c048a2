package com.zalrizo.j2me.bluetoothgossip;

/**
 * Constants shared across the app.
 */
public interface AppConstants {

	
    /**
     * Lower limit of the query interval, in milliseconds.
     */
	
	static final int minQueryInterval=3*DateTimeUtil.MILLIS_PER_SECOND;
	
    
    // Period of the connection attempts, in milliseconds.
    static final int defaultConnectInterval = init();
    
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
	int defaultConnectInterval=(2*DateTimeUtil.MILLIS_PER_MINUTE);
	
	return  defaultConnectInterval;
	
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
 * Period of the participant list updates: 30 seconds, in milliseconds.
 */
static final int statusInterval= 30*DateTimeUtil.MILLIS_PER_SECOND;



    	
    }
