package net.rim.device.api.command.registrar;

/**
 * A category collection consist of a set of unique describable string
 * attributes. These sets may be attached to a command object in order to
 * provide categorical metadata about various aspects of a command, from its
 * command category to its context category. Developers can choose collection
 * instances as the appropriate method for a separation of concerns when
 * describing commands.
 * 
 * Developer are free to define their own command categories to associate with
 * their commands. In a scenario where context categories are assigned for a
 * command, an idiom of matching best practices generally means that a contextual
 * object which indicates commands that may be executed using it should include
 * associated string constants.
 * 
 * 
 @see net.rim.device.api.command.AlwaysExecutableCommand
 @see CommandRegistrar
 @see net.rim.device.api.command.CommandMetadata
 @see net.rim.device.api.command.ReadOnlyCommandMetadata
 */
public class CategoryCollection
{

    /**
     * Constructs an empty collection.
     */
    public CategoryCollection()
    {
    }

    /**
     * Constructs a collection with a single category.
     * 
     * @param category
     *            The single category to initialize this collection with.
     */
    public CategoryCollection(String category)
    {
    }

    /**
     * Constructor.
     * 
     * @param collection
     *            The category collection from which this object is composed.
     */
    public CategoryCollection(CategoryCollection collection)
    {
    }

    /**
     * Constructor for a category set from a string array. Check isEmpty to
     * ensure that the construction was successful.
     * 
     * @param categories
     *            The string array of categories.
     */
    public CategoryCollection(String[] categories)
    {
    }

    /**
     * Adds a category to this collection.
     * 
     * @param category
     *                   The string category to be added.
     * @return True if the category was added to the collection. if this
     *         collection already contains the specified category
     */
    public native boolean add(String category);

    /**
     * Adds all of the categories from another collection.
     * 
     * @param collection
     *                   Category collection to be added into this collection
     * @return True if this collection changed as a result of the method call
     */
    public native boolean addAll(CategoryCollection collection);

    /**
     * Adds all of the categories from an array.
     * 
     * @param categories
     *                   The categories to be added.
     * @return True if this collection changed as a result of the method call
     */
    public native boolean addAll(String[] categories);

    /**
     * Removes all of the elements from this collection.
     * 
     */
    public native void clear();

    /**
     * Determines whether or not a category exists.
     * 
     * @param category
     *                   A string category.
     * @return True if the category is in the set.
     */
    public native boolean contains(String category);

    /**
     * Reports whether a collection contains all of the categories in a given
     * collection.
     * 
     * @param collection
     *                   collection to be compared for containment in this
     *                   collection
     * @return True if this collection contains all of the elements in the
     *         specified collection, otherwise false.
     */
    public native boolean containsAll(CategoryCollection collection);

    /**
     * Reports whether a collection contains any of the categories in a given
     * collection.
     * 
     * @param collection
     *                   Collection to be compared for containment in this
     *                   collection
     * @return True if this collection contains any of the elements in the
     *         specified collection, otherwise false.
     */
    public native boolean containsAny(CategoryCollection collection);

    /**
     * Returns true if this collection contains no categories.
     * 
     * @return True if this collection contains no categories.
     */
    public native boolean isEmpty();

    /**
     * Removes a category from this collection, if present.
     * 
     * @param category
     *                   The string category to be removed
     * @return True if this collection contained the specified category,
     *         otherwise false.
     */
    public native boolean remove(String category);

    /**
     * Removes all categories in the specified collection from this collection.
     * 
     * @param collection
     *                   Collection to be removed from this collection
     * @return True if this collection changed as a result of the method call
     */
    public native boolean removeAll(CategoryCollection collection);

    /**
     * Retains only the categories in this collection that are contained in the
     * specified collection. In other words, removes from this collection all of
     * its categories that are not contained in the specified collection.
     * 
     * @param collection
     *                   The collection whose categories are to be retained
     * @return True if this collection changed as a result of the method call
     */
    public native boolean retainAll(CategoryCollection collection);

    /**
     * Retrieve the size of the set.
     * 
     * @return The number of registered categories.
     */
    public native int size();

    /**
     * Converts the collections data into a readable string.
     * 
     * @return The category collection string.
     */
    public native String toString();
}
