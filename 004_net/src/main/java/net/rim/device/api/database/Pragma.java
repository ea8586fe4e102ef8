package net.rim.device.api.database;

/**
 * Names of SQL pragmas available to users of the Database class.
 */
public final class Pragma
{
    public static final String COMPILE_OPTIONS = "compile_options";

    public static final String COLLATION_LIST = "collation_list";

    public static final String DATABASE_LIST = "database_list";

    public static final String FOREIGN_KEYS = "foreign_keys";

    public static final String FREELIST_COUNT = "freelist_count";

    public static final String JOURNAL_MODE = "journal_mode";
 
    public static final String JOURNAL_SIZE_LIMIT = "journal_size_limit";

    public static final String PAGE_COUNT = "page_count";

    public static final String SYNCHRONOUS = "synchronous";

    public static final String USER_VERSION = "user_version";
}
