package app.draft;

/**
 * Sort direction; NONE keeps items in their existing order.
 */
public enum SortOrder {
    ASC,// - сортировка по росту(возрастанию)
    DESC, // - сортировка по убыванию
    NONE// - отсутствие сортировки
}
