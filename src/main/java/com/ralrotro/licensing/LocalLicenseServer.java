/*
 * Serves feature checks on the client by combining a license file on local disk with a license
 * fetched over HTTP from a central server. checkFeature calls loadLicense, which reads the local
 * file into an in-memory cache keyed by product code. Unless central access is disabled,
 * loadLicense then starts or runs a LicenseFetcher. The fetcher downloads and validates the
 * central license, registers the user and host when absent, caches the result and saves it to the
 * local file. loadLicense and the fetcher coordinate through the shared flags fetchInProgress,
 * cacheEnabled and updateRunning, which the nested thread changes through static accessors.
 * Identity and server settings come from the constructor, or from loadConfiguration and
 * setCentralServer, and must be set before any check runs.
 */
package com.ralrotro.licensing;

import com.ralrotro.licensing.restriction.HostLockedFeatureRestriction;
import com.ralrotro.licensing.restriction.NamedUserFeatureRestriction;
import com.ralrotro.licensing.util.LicensingMessages;
import com.ralrotro.licensing.util.TSLicensingUtils;
import com.ralrotro.licensing.xml.LicenseXmlReader;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class LocalLicenseServer implements TSLicenseServer {
  /**
   * Product code that keys the license cache, names the local file and is sent as the licenseName
   * parameter; the main constructor rejects null.
   */
  private ProductCode licenseName;

  /**
   * Optional user; when null the local file name has an empty user prefix and no user parameter is
   * sent to the server.
   */
  private UserID user;

  private FeatureSetId featureSet;

  /**
   * buildServerUrl calls getName on this, so it must be set before any central request even though
   * the main constructor only logs its absence.
   */
  private HostID hostId;

  /**
   * Sent as the inst parameter; loadConfiguration fills it with the current time in milliseconds.
   */
  private ApplicationID installId;

  /**
   * Prefix for local license files; getLicenseDirectory adds a trailing slash to a non-empty
   * value, and an empty value puts the file in the working directory.
   */
  private String licenseDirectory = "licenses";

  private String protocol = "http";

  private String centralHost = "localhost";

  private int centralPort = 0;

  private String centralPath = "/licensing";

  /**
   * Gates the local file read in loadLicense; the fetcher clears it while downloading, sets it
   * again after validation and clears it on every failure.
   */
  private boolean cacheEnabled = true;

  /**
   * Start time in milliseconds of the last fetch; loadLicense adds CACHE_TIMEOUT_MILLIS to it to
   * decide whether a fetch is due when caching is off.
   */
  private long lastFetchTime;

  /**
   * Raw map from ProductCode to License; only the entry for licenseName is read back here.
   */
  private Map licenseCache = new HashMap();

  /**
   * True while a LicenseFetcher runs; a second fetcher returns at once, and a forced reload polls
   * until it clears.
   */
  private boolean fetchInProgress = false;

  /**
   * When true, loadLicense starts no fetch and does not fall back to a central fetch after a
   * failed local read.
   */
  private boolean centralDisabled = false;

  /**
   * Set by the fetcher when a central license could not be saved locally, so loadLicense stops
   * reading the older local file; each new LicenseFetcher resets it to false.
   */
  private boolean updateRunning = false;

  /**
   * One minute, used only when caching is off to space out central fetches.
   */
  private static final int CACHE_TIMEOUT_MILLIS = 60000;

  /**
   * Message keys resolved by LicensingMessages.message; the texts for no-license, invalid-URL and
   * registration-failed hold placeholders that this class replaces.
   */
  public static final String NO_LICENSE_ERROR =
      "TSLocalLicenseServer_NO_LICENSE_ERROR";

  public static final String NO_LICENSE_CONFIGURATION_ERROR =
      "TSLocalLicenseServer_NO_LICENSE_CONFIGURATION_ERROR";

  public static final String CORRUPTED_LICENSE_ERROR =
      "TSLocalLicenseServer_CORRUPTED_LICENSE_ERROR";

  public static final String INVALID_SERVER_URL_ERROR =
      "TSLocalLicenseServer_INVALID_SERVER_URL_ERROR";

  public static final String REGISTRATION_REQUEST_ERROR =
      "TSLocalLicenseServer_REGISTRATION_REQUEST_ERROR";

  public static final String REGISTRATION_RESPONSE_ERROR =
      "TSLocalLicenseServer_REGISTRATION_RESPONSE_ERROR";

  public static final String REGISTRATION_FAILED_ERROR =
      "TSLocalLicenseServer_REGISTRATION_FAILED_ERROR";

  /**
   * Leaves every identity field null until loadConfiguration sets them.
   */
  public LocalLicenseServer() {
  }

  /**
   * Fails at once on a null product code, because the cache key and local file name depend on it;
   * a null host id is only logged.
   */
  public LocalLicenseServer(ProductCode licenseName, FeatureSetId featureSet,
      HostID hostId, UserID user, ApplicationID installId, 
      String licenseDirectory) {
    if (licenseName == null) {
      throw new TSLicenseRuntimeException(
          "No application name found.\nMake sure initTSSLicensing() is called " + 
          "before checking features.");
    }

    if (hostId == null) {
      logMessage("[Local license server]: No host id found.");
    }

    this.licenseName = licenseName;
    this.featureSet = featureSet;
    this.hostId = hostId;

    this.user = user;

    this.installId = installId;
    this.licenseDirectory = licenseDirectory;
  }

  public boolean isCentralServer() {
    return false;
  }

  /**
   * Returns the license for licenseName, refreshing it when it is missing, due for update or
   * forceReload is set. The local file is read and validated first if no fetch is running, caching
   * is on and no unsaved update is pending. Then, unless central access is off, a non-forced call
   * starts a background fetch, a forced call fetches in this thread, and a forced call during a
   * running fetch waits and rereads the file that fetch saved. Any other failure falls back to a
   * synchronous central fetch.
   */
  private License loadLicense(boolean forceReload) {
    License license = (License)licenseCache.get(licenseName);

    // Holds the previously cached license as a fallback for when both the local read and the
    // central fetch give nothing.
    License localOnlyLicense = license;

    // Update cache
    if (license == null || license.isUpdateDue() || forceReload) {
      try {
        // Local license is only read when the fetcher is not running,
        // caching is enabled and no forced update is pending.
        if (!fetchInProgress && cacheEnabled && !updateRunning) {
          license = new License();
          File licenseFile = new File(getLocalLicenseFile());
          LicenseXmlReader reader = new com.ralrotro.licensing.xml.LicenseXmlReader(
              licenseFile);
          reader.setLicense(license);
          reader.load();
          license.setFromServer(false);
          licenseCache.put(this.licenseName, license);
          cacheLicense(this.licenseName, license);
          // Validate local license
          validateLicense(license);
        }
        // Load central if available
        if ((cacheEnabled || System.currentTimeMillis() > lastFetchTime
            + CACHE_TIMEOUT_MILLIS || forceReload)
            && !centralDisabled) {
          // Reached when caching is on, when more than a minute has passed since lastFetchTime, or
          // on forced reload, and central access is enabled; e.g. lastFetchTime 1000 and now 62000
          // passes, since 62000 > 61000.
          if (!fetchInProgress) {
            if (!forceReload) {
              // The background thread updates the cache through cacheLicense; this call returns
              // the local license without waiting.
              new LicenseFetcher().start();
            } else {
              // fetch runs the fetcher in the calling thread; a null result, from a failure or a
              // concurrent fetch, leaves the local license in place.
              License newLicense = new LicenseFetcher().fetch();
              if (newLicense != null) {
                license = newLicense;  
              }
            }
          } else if (fetchInProgress && forceReload) {
            // Polls every 100 ms until the running fetch clears its flag, which it does after
            // saving the file on success.
            while (fetchInProgress) {
              Thread.sleep(100);
            }

            // File was saved from the thread. Load again.
            license = new License();
            File licenseFile = new File(getLocalLicenseFile());
            LicenseXmlReader reader = new com.ralrotro.licensing.xml.LicenseXmlReader(
              licenseFile);
            reader.setLicense(license);
            reader.load();
            // Marked as from the server because the file was written from the central license by
            // the fetch just awaited.
            license.setFromServer(true);
            licenseCache.put(this.licenseName, license);
            cacheLicense(this.licenseName, license);
            // Validate local license
            validateLicense(license);
          }
        }
      } catch (LicenseViolationException e) {
        // Thrown when the user could not be registered.
        // Release the user's slots on the old restriction data.
        refreshUserRestriction(license);
        // Rethrown after releasing slots, so the caller sees the registration failure.
        throw e;
      } catch (Exception e) {
        // Local cache can't be read. Fetch central and check here.
        if (!fetchInProgress && !centralDisabled) {
          // Reached for a missing or unreadable local file, a signature mismatch or other errors;
          // the central fetch runs synchronously unless one is already running or central access
          // is off.
          logMessage("Fetching central license...");
          license = new LicenseFetcher().fetch();

          // Both sources empty: the message names either missing configuration or the URL and
          // license name that were tried.
          if (license == null && localOnlyLicense == null) {
            String message;

            if (protocol == null || protocol.equals("") || centralHost == null
                || centralHost.equals("") || centralPath == null
                || centralPath.equals("") || licenseName == null
                || licenseName.equals("") || licenseName.getName() == null
                || licenseName.getName().equals("")) {
              message = 
                LicensingMessages.message(NO_LICENSE_CONFIGURATION_ERROR);
            } else {
              String centralLicenseUrl = null;
              try {
                // The URL is built only for the message text.
                centralLicenseUrl = new URL(protocol, centralHost, centralPort,
                    "/" + centralPath).toString();
              } catch (MalformedURLException e1) {
                LicensingMessages.message(NO_LICENSE_CONFIGURATION_ERROR);
              }
              message = TSLicensingUtils.replace(TSLicensingUtils.replace(
                  LicensingMessages.message(NO_LICENSE_ERROR),
                  "%ServerURLPlaceHolder%", centralLicenseUrl),
                  "%LicenseNamePlaceHolder%", licenseName.getName());
            }

            throw new TSLicenseRuntimeException(message);
          } else if (license == null && localOnlyLicense != null) {
            // Falls back to the previously cached license when the central server returned
            // nothing.
            license = localOnlyLicense;
          }
        }
      }
    }

    return license;
  }

  /**
   * Returns path for local license file.
   * @return File path or name.
   */
  public String getLocalLicenseFile() {
    // The path is directory + user name + "." + product name + ".license.local"; e.g. directory
    // "licenses", user "u1" and product "Pro" give "licenses/u1.Pro.license.local", and without a
    // user "licenses/.Pro.license.local".
    String userId = "";

    if (user != null) {
      userId = user.getName();
    }

    return getLicenseDirectory() + userId + "." + licenseName.getName()
        + ".license.local";
  }

  /**
   * Throws with the corrupted-license message when LicenseStringCodec reports a signature
   * mismatch; otherwise it has no effect.
   */
  private void validateLicense(License license) {
    if (LicenseStringCodec.isSignatureMismatched(license)) {
      String message = LicensingMessages.message(CORRUPTED_LICENSE_ERROR);

      throw new TSLicenseRuntimeException(message);
    }
  }

  /**
   * The three endpoints share the query built by buildServerUrl and differ only in the page name.
   */
  private URL getLicenseUrl() throws MalformedURLException {
    String fileName = "TSGetLicense.jsp";

    return buildServerUrl(fileName);
  }

  private URL getRegisterUserUrl() throws MalformedURLException {
    String fileName = "TSRegisterUser.jsp";

    return buildServerUrl(fileName);
  }

  private URL getRegisterHostUrl() throws MalformedURLException {
    String fileName = "TSRegisterHost.jsp";

    return buildServerUrl(fileName);
  }

  /**
   * Path is "/" + centralPath + "/" + page, then a random number and the current time, which vary
   * per request, then the URL-encoded product, install, feature set, host and optional user names.
   * Every identity field except user must be non-null.
   */
  private URL buildServerUrl(String fileName) throws MalformedURLException {
    String url;

    long time = System.currentTimeMillis();
    url = "";
    url += "/" + centralPath;
    url += "/" + fileName;
    url += "?rnd=" + Math.random();
    url += "&time=" + time;
    // The single-argument URLEncoder.encode uses the platform default charset.
    url += "&licenseName=" + URLEncoder.encode(licenseName.getName());
    url += "&inst=" + URLEncoder.encode(installId.getName());
    url += "&featureSetID=" + URLEncoder.encode(featureSet.getName());
    url += "&hostid=" + URLEncoder.encode(hostId.getName());

    if (user != null) {
      url += "&user=" + URLEncoder.encode(user.getName());
    }

    return new URL(protocol, centralHost, centralPort, url);
  }

  /**
   * Checks one feature against the loaded license and throws when no feature set is configured. If
   * the check fails on a license read from the local file while caching is on, or the result is
   * hidden, the license is reloaded with force and checked again. The recheck happens only when
   * the reload yields a server license; otherwise the first result is returned.
   */
  public LicenseResult checkFeature(TSFeatureID tsFeatureId, boolean forceRecheck) {
    if (featureSet == null || featureSet.getName() == null) {
      throw new TSLicenseRuntimeException(
          "License system is not configured properly. Feature set value not specified.");
    }
    
    License license = loadLicense(forceRecheck);
    RestrictionChecker checker = new RestrictionChecker(license);
    LicenseResult result;
    LicenseRequest licenseRequest = createFeatureRequest(tsFeatureId);

    result = checker.checkLicense(licenseRequest, this);

    // E.g. a feature missing from an older local file gives an invalid result on a non-server
    // license with caching on, so a forced central reload follows.
    if ((!result.isValid() && !license.isFromServer() && isCacheEnabled()) || 
            result.isHidden()) {
      // If check failed attempt to reload license first.
      license = loadLicense(true);

      // A reload that fell back to local data keeps the first result.
      if (license.isFromServer()) {
      
        // Re-check against the reloaded license object.
        checker = new RestrictionChecker(license);

        result = checker.checkLicense(createFeatureRequest(tsFeatureId), this);
      }
    }

    return result;
  }

  /**
   * Bundles this client's identity fields with the feature; used for both the first check and the
   * recheck.
   */
  public LicenseRequest createFeatureRequest(TSFeatureID tsFeatureId) {
    return new LicenseRequest(user, hostId, tsFeatureId, installId, featureSet);
  }

  public boolean isCacheEnabled() {
    return cacheEnabled;
  }

  /**
   * Loads without forcing, so it may start a background fetch, then asks TSLicenseManager whether
   * the license is standalone.
   */
  public boolean isStandalone() {
    License license = loadLicense(false);
    return TSLicenseManager.isLicenseStandalone(license);
  }

  /**
   * Rejects null protocol, host or path but accepts empty strings and any port; loadLicense later
   * reports empty values as missing configuration.
   */
  public void setCentralServer(String protocol, String host, int port,
      String path) {
    if (protocol == null) {
      throw new IllegalArgumentException(
          "No protocol specified. Check your configuration.");
    }

    if (host == null) {
      throw new IllegalArgumentException(
          "No central server host name specified. Check your configuration.");
    }

    if (path == null) {
      throw new IllegalArgumentException(
          "No path specified. Check your configuration.");
    }

    this.protocol = protocol;
    centralHost = host;
    centralPort = port;
    centralPath = path;
  }

  /**
   * Appends the slash to the stored field itself, so later calls return the same value unchanged.
   */
  public String getLicenseDirectory() {
    // Add last slash if it isn't specified.
    if (licenseDirectory.length() > 0 && !licenseDirectory.endsWith("/")) {
      licenseDirectory += "/";
    }

    return licenseDirectory;
  }

  /**
   * Clears cache.
   */
  public void clearCache() {
    // The next loadLicense call finds no entry and refreshes the license.
    licenseCache.clear();
  }

  /**
   * Caches the license.
   * 
   * @param key
   *          Application name.
   * @param license
   *          License to be cached.
   */
  public void cacheLicense(ProductCode key, License license) {
    // A later put for the same key replaces the earlier license, whether it came from disk or the
    // server.
    licenseCache.put(key, license);
  }

  /**
   * Sends the user registration request, then downloads the license, validates its signature and
   * checks that the user is now registered. If not, the returned license is saved to the local
   * file before throwing, so the next local read reflects the server's state. The thrown
   * LicenseViolationException is the type loadLicense catches to release the user's slots.
   */
  protected License registerUserLicense() {
    URL url = null;
    License license = null;

    try {
      url = getRegisterUserUrl();
    } catch (MalformedURLException e) {
      String msg = TSLicensingUtils.replace(
          LicensingMessages.message(INVALID_SERVER_URL_ERROR),
          "%ServerURLPlaceHolder%",
          protocol + "://" + centralHost + ":" + centralPort + "/" + centralPath);
      throw new TSLicenseRuntimeException(msg);
    }

    try {
      // Only opening the connection is needed to send the request; the response is not read, and
      // an IOException becomes a registration-request error.
      url.openStream();
    } catch (IOException e) {

      String msg = LicensingMessages.message(REGISTRATION_REQUEST_ERROR);

      throw new TSLicenseRuntimeException(msg);
    }

    try {
      URL licenseUrl = getLicenseUrl();

      license = new License();
      LicenseXmlReader reader = new com.ralrotro.licensing.xml.LicenseXmlReader(
          licenseUrl);
      reader.setLicense(license);

      // Any parse failure becomes a registration-request error, while an IOException from
      // getLicenseUrl is only printed.
      try {
        reader.load();
        license.setFromServer(true);
      } catch (Exception e) {
        String msg = LicensingMessages.message(REGISTRATION_REQUEST_ERROR);

        throw new TSLicenseRuntimeException(msg);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    validateLicense(license);

    if (!isUserRegistered(license)) {
      // Write license to the local file.
      String localLicenseFile = getLocalLicenseFile();
      saveLicenseFile(license, new File(localLicenseFile));

      String msg = TSLicensingUtils.replace(
          LicensingMessages.message(REGISTRATION_FAILED_ERROR),
          "%LicenseNamePlaceHolder%", license.getName());

      throw new LicenseViolationException(msg);
    }

    return license;
  }

  /**
   * True when the license has no named-user restriction; otherwise the last such restriction in
   * iteration order decides, by whether its keys contain this user. Example: restrictions [A
   * without the user, B with the user] give true, and [B, A] give false.
   */
  private boolean isUserRegistered(License license) {
    boolean isUserRegistered = true; // if no namesUserFeatureRestriction is
    // found return true by default.
    Iterator restrictionsIter = license.getRestrictions().iterator();
    while (restrictionsIter.hasNext()) {
      Object restriction = (Object)restrictionsIter.next();

      // if at least one of the namedUserFeatureRestriction doesn't have
      // this user then set to false. otherwise true.
      if (restriction instanceof NamedUserFeatureRestriction) {
        isUserRegistered = false; // if any one of the NamedUserFeatureRestriction
        // doesn't have this user then set to false

        NamedUserFeatureRestriction nufr = 
          (NamedUserFeatureRestriction)restriction;
        List keys = nufr.getKeys();
        if (keys.contains(user)) {
          isUserRegistered = true;
        }
      }
    }
    return isUserRegistered;
  }
  
  /**
   * Releases this user's slots in each named-user restriction where getFeatureSet returns some;
   * other restrictions are left unchanged.
   */
  private void refreshUserRestriction(License license) {
    Iterator restrictionsIter = license.getRestrictions().iterator();
    while (restrictionsIter.hasNext()) {
      Object restriction = (Object)restrictionsIter.next();
      if (restriction instanceof NamedUserFeatureRestriction) {
    	NamedUserFeatureRestriction nufr = (NamedUserFeatureRestriction)restriction;
        //refresh restriction here; 
    	LicenseSlots slots = nufr.getFeatureSet(user);
    	if (slots != null) {
          // slot is available, so release
    	  nufr.release(user, slots); 
    	}
      }
    }
  }

  /**
   * Prints to standard error only while TSLicenseManager.debug is set.
   */
  protected static void logMessage(String string) {
    if (TSLicenseManager.debug) {
      System.err.println(string);
    }
  }

  /**
   * Same steps as registerUserLicense against the host page, except that the license URL is also
   * opened once before parsing and a missing host throws TSLicenseRuntimeException.
   */
  protected License registerHostLicense() {
    URL url = null;
    License license = null;

    try {
      url = getRegisterHostUrl();
    } catch (MalformedURLException e) {
      String msg = TSLicensingUtils.replace(
          LicensingMessages.message(INVALID_SERVER_URL_ERROR),
          "%ServerURLPlaceHolder%",
          protocol + "://" + centralHost + ":" + centralPort + "/" + centralPath);
      throw new TSLicenseRuntimeException(msg);
    }

    try {
      url.openStream();
      
    } catch (IOException e) {
      String msg = LicensingMessages.message(REGISTRATION_REQUEST_ERROR);

      throw new TSLicenseRuntimeException(msg);
    }

    try {
      URL licenseUrl = getLicenseUrl();
      licenseUrl.openStream();

      license = new License();
      LicenseXmlReader reader = new com.ralrotro.licensing.xml.LicenseXmlReader(
          licenseUrl);
      reader.setLicense(license);

      try {
        reader.load();
        license.setFromServer(true);
      } catch (Exception e) {
        String msg = LicensingMessages.message(REGISTRATION_REQUEST_ERROR);

        throw new TSLicenseRuntimeException(msg);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    validateLicense(license);

    if (!isHostRegistered(license)) {
      // Write license to the local file.
      String localLicenseFile = getLocalLicenseFile();
      saveLicenseFile(license, new File(localLicenseFile));

      String msg = TSLicensingUtils.replace(
          LicensingMessages.message(REGISTRATION_FAILED_ERROR),
          "%LicenseNamePlaceHolder%", license.getName());

      throw new TSLicenseRuntimeException(msg);
    }

    return license;
  }

  /**
   * Mirrors isUserRegistered: true when no host-locked restriction exists, otherwise whether the
   * last one's keys contain hostId.
   */
  private boolean isHostRegistered(License license) {
    boolean isHostRegistered = true; // if no HostLockedFeatureRestriction is
    // found then return true by default.
    Iterator restrictionsIter = license.getRestrictions().iterator();
    while (restrictionsIter.hasNext()) {
      Object restriction = (Object)restrictionsIter.next();
      // if at least one of the HostLockedFeatureRestriction doesn't have
      // this host then set to false. otherwise returns true.
      if (restriction instanceof HostLockedFeatureRestriction) {
        isHostRegistered = false; // if any one of the HostLockedFeatureRestriction
        // doesn't have this host then set to false
        HostLockedFeatureRestriction hlfr = 
          (HostLockedFeatureRestriction)restriction;
        List keys = hlfr.getKeys();
        if (keys.contains(hostId)) {
          isHostRegistered = true;
        }
      }
    }

    return isHostRegistered;
  }

  /**
   * False stops loadLicense from reading the local file; the fetcher also sets this flag.
   */
  public void setCacheEnabled(boolean cacheEnabled) {
    this.cacheEnabled = cacheEnabled;
  }

  /**
   * True turns off every central fetch in loadLicense, including the fallback after a failed local
   * read.
   */
  public void setCentralDisabled(boolean centralDisabled) {
    this.centralDisabled = centralDisabled;
  }

  /**
   * Identity fields keep their current value when the source returns null, while the server fields
   * and license directory are overwritten unconditionally. The user id comes from
   * getLocalLicenseDirectory, and the install id is the current time, so each call yields a new
   * one.
   */
  protected void loadConfiguration() {
    String licenseName = TSLicenseManager.getLicenseName();
    String featureSet = TSLicenseManager.getFeatureSet();
    String hostId = TSLicensingFacade.getHostLicenseId();
    String userId = TSLicensingFacade.getLocalLicenseDirectory();
    String installId = "" + System.currentTimeMillis();

    if (licenseName != null) {
      this.licenseName = new ProductCode(licenseName);
    }

    if (featureSet != null) {
      this.featureSet = new FeatureSetId(featureSet);
    }

    if (hostId != null) {
      this.hostId = new HostID(hostId);
    }

    if (userId != null) {
      this.user = new UserID(userId);
    }

    if (installId != null) {
      this.installId = new ApplicationID(installId);
    }

    this.protocol = TSLicensingFacade.getProtocol();
    this.centralHost = TSLicensingFacade.getServerName();
    this.centralPort = TSLicensingFacade.getPort();
    this.centralPath = TSLicensingFacade.getLicenseServerIdentifier();
    this.licenseDirectory = TSLicensingFacade.getLicenseHomeDirectory();
  }

  /**
   * This thread is used for updating local license by the central server
   * license.
   */
  class LicenseFetcher extends Thread {
    /**
     * Stays null when a run fails or finds another fetch in progress; fetch returns it as the
     * failure signal.
     */
    License fetchedLicense = null;

    /**
     * Clearing updateRunning on creation lets loadLicense read the local file again until a later
     * save is skipped.
     */
    public LicenseFetcher() {
      super();

      updateRunning = false;
    }

    /**
     * Calls run directly instead of start, so the fetch happens in the caller's thread and
     * exceptions it rethrows reach the caller.
     */
    public License fetch() {
      run();

      return fetchedLicense;
    }

    /**
     * Downloads the central license, validates it, registers the user and then the host if either
     * is missing, caches the result and writes it to the local file. The save needs a license
     * directory, no floating restriction and TSLicensingFacade enabled. Each failure path clears
     * fetchInProgress and cacheEnabled.
     */
    public void run() {
      URL url = null;

      if (fetchInProgress) {
        // Another process has already started the reload process. Do nothing.
        return;
      }

      // Set before any work so other fetchers and loadLicense see the fetch as running; the catch
      // blocks and the last line clear it.
      fetchInProgress = true;

      try {
        // Recorded at the start, so loadLicense's one-minute spacing counts from when the fetch
        // began.
        lastFetchTime = System.currentTimeMillis();
        try {
          url = getCentralLicenseUrl(LocalLicenseServer.this);
        } catch (MalformedURLException e) {
          String msg = TSLicensingUtils.replace(
              LicensingMessages.message(INVALID_SERVER_URL_ERROR),
              "%ServerURLPlaceHolder%",
              protocol + "://" + centralHost + ":" + centralPort + "/" + centralPath);
          fetchInProgress = false;
          throw new TSLicenseRuntimeException(msg);
        }
        // Disable cache update while reading.
        setCacheEnabledOf(LocalLicenseServer.this, false);
        logMessage("[LicenseUpdateThread]: Trying to reach " + 
                   "central license server as: " + url.toExternalForm());
        // Get and save the newest license from central server
        License centralLicense = new License();

        LicenseXmlReader reader = new com.ralrotro.licensing.xml.LicenseXmlReader(
            url);
        reader.setLicense(centralLicense);

        reader.load();

        try {
          validateLicenseOf(LocalLicenseServer.this, centralLicense);
          centralLicense.setFromServer(true);
        } catch (TSLicenseRuntimeException e) {
          fetchInProgress = false;
          // A signature failure is turned into LicenseException, which the handler below logs as
          // an offline server.
          throw new LicenseException();
        }

        // Finally enable cache for local read
        setCacheEnabledOf(LocalLicenseServer.this, true);
       
        if (!isUserRegisteredOf(LocalLicenseServer.this, centralLicense)) {
          logMessage("[LicenseUpdateThread]: User is not " + 
                     "registered in this license." + 
                     " Trying to register user...");
          try {
            // The license returned after registration replaces the one downloaded above.
            centralLicense = registerUserLicense();
          } catch (TSLicenseRuntimeException e) {
            fetchInProgress = false;
            throw e;
          }
        }

        if (!isHostRegisteredOf(LocalLicenseServer.this, centralLicense)) {
          logMessage("[LicenseUpdateThread]: Host is " + 
                     "not registered in this license." + 
                     " Trying to register host...");
          try {
            centralLicense = registerHostLicense();
          } catch (TSLicenseRuntimeException e) {
            fetchInProgress = false;
            throw e;
          }
        }

        // The cache receives the central license even when the file save below is skipped.
        cacheLicense(getLicenseNameOf(LocalLicenseServer.this), centralLicense);

        String localLicenseFile = null;
        if (getLicenseDirectory() != null && 
            // Can't cache license if it is restricted by floating server   
            !centralLicense.hasFloatingRestriction() && 
            TSLicensingFacade.isEnabled()) {
          localLicenseFile = getLocalLicenseFile();

          saveLicenseFile(centralLicense, new File(localLicenseFile));
        } else if (!TSLicensingFacade.isEnabled()){
          logMessage("License caching is disabled. Local license is not saved.");
        } else {
          // Reached with licensing enabled when the license has a floating restriction or no
          // directory; updateRunning then makes loadLicense skip the older local file until a new
          // fetcher is created.
          logMessage(
              "License contains invalid server restriction! Save cancelled.");
          // If not saved, skip reading the local license file.
          setUpdateRunning(LocalLicenseServer.this, true);
        }

        fetchedLicense = centralLicense;
      } catch (LicenseException e) {
        logMessage("[LicenseUpdateThread]: " + 
                   "Server seems offline. Giving up.\n");
        fetchInProgress = false;
        setCacheEnabledOf(LocalLicenseServer.this, false);
      } catch (LicenseViolationException e) {
        fetchInProgress = false;
        setCacheEnabledOf(LocalLicenseServer.this, false);
        logMessage("[LicenseUpdateThread]: " + e.getMessage() + "\n");
        throw e;
      } catch (TSLicenseRuntimeException e) {
        // Log and continue.
        logMessage("[LicenseUpdateThread]: " + e.getMessage() + "\n");
        fetchInProgress = false;
        setCacheEnabledOf(LocalLicenseServer.this, false);
      } catch (Exception e) {
        logMessage("[LicenseUpdateThread]: Cannot read central license...\n");
        fetchInProgress = false;
        setCacheEnabledOf(LocalLicenseServer.this, false);
      }

      // Normal completion clears the flag too, so the next fetch can run.
      fetchInProgress = false;
    }
  }

  /**
   * Saves the given license to the given file. If the given file is not
   * available, it creates a new file, creating missing parent directories.
   * 
   * @param license
   *          License to be saved.
   * @param file
   *          Target file to store the license in.
   */
  static synchronized void saveLicenseFile(License license, File file) {
    // Synchronized on the class, so saves from the background fetcher and from failed
    // registrations are not interleaved. IO errors are logged and printed but not rethrown, so
    // callers cannot tell whether the file was written.
    try {
      File parentDirectory = file.getParentFile();
      if (parentDirectory != null) {
        parentDirectory.mkdirs();
      }
      
      if (!file.exists()) {
        logMessage("[LicenseUpdateThread]: " + file);
        file.createNewFile();
      }
      com.ralrotro.licensing.xml.LicenseXmlWriter licenseWriter = new com.ralrotro.licensing.xml.LicenseXmlWriter(
          new FileWriter(file));
      licenseWriter.setLicenseModel(license);
      licenseWriter.writeDocument();
    } catch (IOException e2) {
      logMessage("[LicenseUpdateThread]: Can't create local license file...");
      e2.printStackTrace();
    }
  }

  /**
   * These static accessors let the nested fetcher change this instance's flags; each setter
   * returns the value it assigned.
   */
  static boolean setUpdateRunning(LocalLicenseServer server, 
      boolean updateRunning) {
    return server.updateRunning = updateRunning;
  }

  /**
   * Returns the fetchInProgress flag of the given server.
   */
  static boolean isFetchInProgress(LocalLicenseServer licenseClient) {
    return licenseClient.fetchInProgress;
  }

  static boolean setFetchInProgress(LocalLicenseServer licenseClient,
      boolean fetchInProgress) {
    return licenseClient.fetchInProgress = fetchInProgress;
  }

  static long setLastFetchTime(LocalLicenseServer licenseClient, 
      long lastFetchTime) {
    return licenseClient.lastFetchTime = lastFetchTime;
  }

  /**
   * Routes through getLicenseUrl, so the fetch URL carries the same identity query as the
   * registration requests.
   */
  static URL getCentralLicenseUrl(LocalLicenseServer client) throws 
        MalformedURLException {
    return client.getLicenseUrl();
  }

  static boolean setCacheEnabledOf(LocalLicenseServer client, 
      boolean cacheEnabled) {
    return client.cacheEnabled = cacheEnabled;
  }

  static void validateLicenseOf(LocalLicenseServer client, License license) {
    client.validateLicense(license);
  }

  /**
   * Check if user is registered on the given license model.
   * 
   * @return True if user is on the license. False otherwise.
   */
  static boolean isUserRegisteredOf(LocalLicenseServer client, 
      License centralLicense) {
    return client.isUserRegistered(centralLicense);
  }

  /**
   * Checks if this host is on the given license model.
   * 
   * @return True if this host is on the license. False otherwise.
   */
  static boolean isHostRegisteredOf(LocalLicenseServer client, 
      License centralLicense) {
    return client.isHostRegistered(centralLicense);
  }

  static ProductCode getLicenseNameOf(LocalLicenseServer client) {
    return client.licenseName;
  }
}
