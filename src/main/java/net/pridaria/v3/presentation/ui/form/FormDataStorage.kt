package net.pridaria.v3.presentation.ui.form

/** Values of a form's required fields by name; a field is valid when it is not blank. */
class FormDataStorage {

    private val values = mutableMapOf<String, String>()
    private val listeners = mutableListOf<(FormDataStorage) -> Unit>()

    val data: Map<String, String> get() = values

    operator fun get(name: String): String? = values[name]

    operator fun set(name: String, value: String) {
        values[name] = value
        listeners.toList().forEach { it(this) }
    }

    fun allValid(): Boolean = values.values.all { it.isNotBlank() }

    fun addListener(listener: (FormDataStorage) -> Unit) {
        listeners += listener
    }

    fun removeListener(listener: (FormDataStorage) -> Unit) {
        listeners -= listener
    }
}
