/*
 * Holds form field values and notifies every listener after each write.
 */
package net.pridaria.v3.presentation.ui.form

/** A form's values by field name; every field is required, so the form is valid when none is blank. */
class FormDataStorage {

    private val values = mutableMapOf<String, String>()
    private val listeners = mutableListOf<(FormDataStorage) -> Unit>()

    val data: Map<String, String> get() = values

    operator fun get(name: String) = values[name]

    operator fun set(name: String, value: String) {
        values[name] = value
        // Iterates a copy, so a listener may add or remove listeners while being notified.
        listeners.toList().forEach { it(this) }
    }

    /**
     * True for an empty form, since no value is blank.
     */
    fun allValid() = values.values.none { it.isBlank() }

    fun addListener(listener: (FormDataStorage) -> Unit) = listeners.add(listener)

    fun removeListener(listener: (FormDataStorage) -> Unit) = listeners.remove(listener)
}
