/*
 * Holds a fixed, in-memory table of Cuban provinces, each with its municipalities, where every
 * entry carries a two-digit code that is unique only within its own level. buscarPorCodigo splits
 * a four-character code into a province prefix and a municipality suffix, then finds each by a
 * linear scan of the lists. nombresProvincias and municipiosDe work by name instead of by code.
 * Nothing is modified after the object is initialized, so the functions can be called in any
 * order.
 */
package com.zenlarix.librofiscal.motor

/**
 * Tabla DPA de Cuba: provincias y sus municipios, cada uno con un código
 * de dos dígitos.
 */
object TablaDpaCuba {

    /**
     * Municipality codes restart at "01" in every province, so a code alone does not identify a
     * municipality; only the province code plus this code does. Names repeat across provinces too,
     * for example "San Luis" in both Pinar del Río and Santiago de Cuba.
     */
    data class Municipio(val codigo: String, val nombre: String)
    /**
     * Being a data class, two Provincia values with equal code, name and municipality list compare
     * equal, which includes comparing the whole nested list.
     */
    data class Provincia(val codigo: String, val nombre: String, val municipios: List<Municipio>)

    /**
     * The list order is the order nombresProvincias returns. Province codes run 21 through 35 and
     * then jump to 40, so any prefix from 36 to 39 finds no province. The 16 entries are small
     * enough for the linear searches below.
     */
    val PROVINCIAS: List<Provincia> = listOf(
        Provincia("21", "Pinar del Río", listOf(
            Municipio("01", "Sandino"), Municipio("02", "Mantua"), Municipio("03", "Minas de Matahambre"),
            Municipio("04", "Viñales"), Municipio("05", "La Palma"), Municipio("06", "Los Palacios"),
            Municipio("07", "Consolación del Sur"), Municipio("08", "Pinar del Río"), Municipio("09", "San Luis"),
            Municipio("10", "San Juan y Martínez"), Municipio("11", "Guane")
        )),
        Provincia("22", "Artemisa", listOf(
            Municipio("01", "Bahía Honda"), Municipio("02", "Mariel"), Municipio("03", "Guanajay"),
            Municipio("04", "Caimito"), Municipio("05", "Bauta"), Municipio("06", "San Antonio de los Baños"),
            Municipio("07", "Güira de Melena"), Municipio("08", "Alquízar"), Municipio("09", "Artemisa"),
            Municipio("10", "Candelaria"), Municipio("11", "San Cristóbal")
        )),
        Provincia("23", "La Habana", listOf(
            Municipio("01", "Playa"), Municipio("02", "Plaza de la Revolución"), Municipio("03", "Centro Habana"),
            Municipio("04", "La Habana Vieja"), Municipio("05", "Regla"), Municipio("06", "La Habana del Este"),
            Municipio("07", "Guanabacoa"), Municipio("08", "San Miguel del Padrón"), Municipio("09", "Diez de Octubre"),
            Municipio("10", "Cerro"), Municipio("11", "Marianao"), Municipio("12", "La Lisa"),
            Municipio("13", "Boyeros"), Municipio("14", "Arroyo Naranjo"), Municipio("15", "Cotorro")
        )),
        Provincia("24", "Mayabeque", listOf(
            Municipio("01", "Bejucal"), Municipio("02", "San José de las Lajas"), Municipio("03", "Jaruco"),
            Municipio("04", "Santa Cruz del Norte"), Municipio("05", "Madruga"), Municipio("06", "Nueva Paz"),
            Municipio("07", "San Nicolás"), Municipio("08", "Güines"), Municipio("09", "Melena del Sur"),
            Municipio("10", "Batabanó"), Municipio("11", "Quivicán")
        )),
        Provincia("25", "Matanzas", listOf(
            Municipio("01", "Matanzas"), Municipio("02", "Cárdenas"), Municipio("03", "Martí"),
            Municipio("04", "Colón"), Municipio("05", "Perico"), Municipio("06", "Jovellanos"),
            Municipio("07", "Pedro Betancourt"), Municipio("08", "Limonar"), Municipio("09", "Unión de Reyes"),
            Municipio("10", "Ciénaga de Zapata"), Municipio("11", "Jagüey Grande"), Municipio("12", "Calimete"),
            Municipio("13", "Los Arabos")
        )),
        Provincia("26", "Villa Clara", listOf(
            Municipio("01", "Corralillo"), Municipio("02", "Quemado de Güines"), Municipio("03", "Sagua la Grande"),
            Municipio("04", "Encrucijada"), Municipio("05", "Camajuaní"), Municipio("06", "Caibarién"),
            Municipio("07", "Remedios"), Municipio("08", "Placetas"), Municipio("09", "Santa Clara"),
            Municipio("10", "Cifuentes"), Municipio("11", "Santo Domingo"), Municipio("12", "Ranchuelo"),
            Municipio("13", "Manicaragua")
        )),
        Provincia("27", "Cienfuegos", listOf(
            Municipio("01", "Aguada de Pasajeros"), Municipio("02", "Rodas"), Municipio("03", "Palmira"),
            Municipio("04", "Lajas"), Municipio("05", "Cruces"), Municipio("06", "Cumanayagua"),
            Municipio("07", "Cienfuegos"), Municipio("08", "Abreus")
        )),
        Provincia("28", "Sancti Spíritus", listOf(
            Municipio("01", "Yaguajay"), Municipio("02", "Jatibonico"), Municipio("03", "Taguasco"),
            Municipio("04", "Cabaiguán"), Municipio("05", "Fomento"), Municipio("06", "Trinidad"),
            Municipio("07", "Sancti Spíritus"), Municipio("08", "La Sierpe")
        )),
        Provincia("29", "Ciego de Ávila", listOf(
            Municipio("01", "Chambas"), Municipio("02", "Morón"), Municipio("03", "Bolivia"),
            Municipio("04", "Primero de Enero"), Municipio("05", "Ciro Redondo"), Municipio("06", "Florencia"),
            Municipio("07", "Majagua"), Municipio("08", "Ciego de Ávila"), Municipio("09", "Venezuela"),
            Municipio("10", "Baraguá")
        )),
        Provincia("30", "Camagüey", listOf(
            Municipio("01", "Carlos Manuel de Céspedes"), Municipio("02", "Esmeralda"), Municipio("03", "Sierra de Cubitas"),
            Municipio("04", "Minas"), Municipio("05", "Nuevitas"), Municipio("06", "Guáimaro"),
            Municipio("07", "Sibanicú"), Municipio("08", "Camagüey"), Municipio("09", "Florida"),
            Municipio("10", "Vertientes"), Municipio("11", "Jimaguayú"), Municipio("12", "Najasa"),
            Municipio("13", "Santa Cruz del Sur")
        )),
        Provincia("31", "Las Tunas", listOf(
            Municipio("01", "Manatí"), Municipio("02", "Puerto Padre"), Municipio("03", "Jesús Menéndez"),
            Municipio("04", "Majibacoa"), Municipio("05", "Las Tunas"), Municipio("06", "Jobabo"),
            Municipio("07", "Colombia"), Municipio("08", "Amancio")
        )),
        Provincia("32", "Holguín", listOf(
            Municipio("01", "Gibara"), Municipio("02", "Rafael Freyre"), Municipio("03", "Banes"),
            Municipio("04", "Antilla"), Municipio("05", "Báguanos"), Municipio("06", "Holguín"),
            Municipio("07", "Calixto García"), Municipio("08", "Cacocum"), Municipio("09", "Urbano Noris"),
            Municipio("10", "Cueto"), Municipio("11", "Mayarí"), Municipio("12", "Frank País"),
            Municipio("13", "Sagua de Tánamo"), Municipio("14", "Moa")
        )),
        Provincia("33", "Granma", listOf(
            Municipio("01", "Río Cauto"), Municipio("02", "Cauto Cristo"), Municipio("03", "Jiguaní"),
            Municipio("04", "Bayamo"), Municipio("05", "Yara"), Municipio("06", "Manzanillo"),
            Municipio("07", "Campechuela"), Municipio("08", "Media Luna"), Municipio("09", "Niquero"),
            Municipio("10", "Pilón"), Municipio("11", "Bartolomé Masó"), Municipio("12", "Buey Arriba"),
            Municipio("13", "Guisa")
        )),
        Provincia("34", "Santiago de Cuba", listOf(
            Municipio("01", "Contramaestre"), Municipio("02", "Mella"), Municipio("03", "San Luis"),
            Municipio("04", "Segundo Frente"), Municipio("05", "Songo - La Maya"), Municipio("06", "Santiago de Cuba"),
            Municipio("07", "Palma Soriano"), Municipio("08", "Tercer Frente"), Municipio("09", "Guamá")
        )),
        Provincia("35", "Guantánamo", listOf(
            Municipio("01", "El Salvador"), Municipio("02", "Manuel Tames"), Municipio("03", "Yateras"),
            Municipio("04", "Baracoa"), Municipio("05", "Maisí"), Municipio("06", "Imías"),
            Municipio("07", "San Antonio del Sur"), Municipio("08", "Caimanera"), Municipio("09", "Guantánamo"),
            Municipio("10", "Niceto Pérez")
        )),
        Provincia("40", "Isla de la Juventud", listOf(
            Municipio("01", "Isla de la Juventud")
        ))
    )

    /**
     * Resuelve un código de 4 dígitos (2 de provincia + 2 de municipio) a
     * (Provincia, Municipio). Devuelve null si, sin espacios, no tiene 4
     * caracteres o no se encuentra en la tabla.
     */
    fun buscarPorCodigo(codigo4Digitos: String): Pair<Provincia, Municipio>? {
        // Only leading and trailing whitespace is removed. " 2301 " becomes "2301", but "23 01"
        // keeps its inner space, has length 5 and is rejected.
        val limpio = codigo4Digitos.trim()
        // The length check must come before the two substring calls, which would otherwise throw
        // on inputs shorter than 4. Characters are not checked for being digits, so "2a01" passes
        // here and is rejected later only because no province has code "2a".
        if (limpio.length != 4) return null
        // Codes are matched as exact strings, so the province part needs its two digits, and a
        // code such as "2301" must not be given as the number 2301 with padding lost.
        val provCod = limpio.substring(0, 2)
        val mCod = limpio.substring(2, 4)
        // For "2301", provCod is "23", which matches La Habana. For "3601" no province matches, so
        // the function returns null here.
        val p = PROVINCIAS.firstOrNull { it.codigo == provCod } ?: return null
        // Continuing "2301", mCod "01" is looked up only among La Habana's municipalities and
        // gives Playa. "2316" returns null because La Habana stops at "15".
        val m = p.municipios.firstOrNull { it.codigo == mCod } ?: return null
        // The pair holds the whole Provincia, municipality list included, alongside the matched
        // Municipio.
        return p to m
    }

    /**
     * Returns one name per entry of PROVINCIAS, in list order.
     */
    fun nombresProvincias(): List<String> = PROVINCIAS.map { it.nombre }

    /**
     * The name match is exact, so case and accents must agree; "La habana" or "Camaguey" finds
     * nothing. An unknown name yields an empty list rather than null. Every province in the table
     * has at least one municipality, so an empty result means the name was not found. Province
     * names are unique in the table, so the first match is the only one.
     */
    fun municipiosDe(nombreProvincia: String): List<String> =
        PROVINCIAS.firstOrNull { it.nombre == nombreProvincia }?.municipios?.map { it.nombre } ?: emptyList()
}
