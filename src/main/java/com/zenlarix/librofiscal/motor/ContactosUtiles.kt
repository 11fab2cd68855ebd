/*
 * Holds read-only contact data as plain values, with no lookup or behaviour of its own: one record
 * type, a list of national institutions and a list of the tax office's provincial branches. Both
 * lists are built when the object is first accessed and are exposed as read-only List views.
 * Callers pick entries by index, by iteration or by filtering on their fields. Most fields are
 * optional, so every consumer has to cope with null for anything other than the institution name
 * and its purpose text.
 */
package com.zenlarix.librofiscal.motor

/**
 * Directorio fijo de contactos de instituciones nacionales y de las oficinas
 * provinciales de la ONAT.
 */
object ContactosUtiles {

    /**
     * Only institucion and utilidad are required; every other field defaults to null, which means
     * that channel is not listed. Entries are built with named arguments, so the order of the
     * optional fields does not matter. Values are free text for display rather than structured
     * data: telefono can hold several numbers, extensions and notes in one string, and direccion
     * may name a reception desk instead of a street. sitioWeb holds a full address with scheme,
     * and telegram holds a handle starting with @. provincia is null for national bodies and set
     * for regional offices. Being a data class, two entries with equal fields compare equal.
     */
    data class Contacto(
        val institucion: String,
        val provincia: String? = null,
        val utilidad: String,
        val direccion: String? = null,
        val telefono: String? = null,
        val correo: String? = null,
        val sitioWeb: String? = null,
        val telegram: String? = null,
    )

    /**
     * Four national entries, in display order. Channels differ per entry: all four have sitioWeb,
     * only the first has direccion, the first and third carry telefono and correo, and only the
     * second has telegram. A screen showing these must therefore skip null fields instead of
     * assuming a fixed set. provincia is left null in each entry, which is what tells these apart
     * from the regional list if the two are merged.
     */
    val NACIONALES: List<Contacto> = listOf(
        Contacto(
            institucion = "ONAT",
            utilidad = "Deudas tributarias, registro fiscal, declaraciones, licencias fiscales, denuncias por evasión fiscal.",
            direccion = "Calle O No. 56 e/ Calle 19 y 21, Plaza de la Revolución, La Habana",
            telefono = "7 836-8407 (también pizarras: 7 836-8112, 7 837-4513, 7 837-4598, 7 837-4502, 7 837-4574, 7 837-4528, 7 837-4527)",
            correo = "consultas@onat.gob.cu",
            sitioWeb = "https://www.onat.gob.cu",
        ),
        Contacto(
            institucion = "MEP - Ministerio de Economía y Planificación",
            utilidad = "Consultas sobre actores económicos (TCP/mipymes/CNA): objeto social, licencias, negativa a aceptar transferencias, violaciones del DL 91/2024.",
            sitioWeb = "https://www.mep.gob.cu",
            telegram = "@actores_economicos_cuba",
        ),
        Contacto(
            institucion = "MINCIN - Ministerio de Comercio Interior",
            utilidad = "Precios abusivos, protección al consumidor, comercio minorista, cobros indebidos.",
            telefono = "7 868-3549, 7 868-3536 (atención al consumidor) · línea única 800-22624",
            correo = "consumidor@aguiar.mincin.cu",
            sitioWeb = "https://www.mincin.gob.cu",
        ),
        Contacto(
            institucion = "MTSS - Ministerio de Trabajo y Seguridad Social",
            utilidad = "Temas laborales: contratos, seguridad y salud en el trabajo, irregularidades en centros laborales. Tiene oficinas (\"filiales\") por municipio - buscá la de tu zona en el sitio.",
            sitioWeb = "https://www.mtss.gob.cu",
        ),
    )

    /**
     * Sixteen regional entries, one per province, all with institucion set to the same tax office.
     * Each has provincia, direccion, telefono and correo filled, and none has sitioWeb or
     * telegram. utilidad is the same text in every entry, so it cannot tell entries apart;
     * provincia is the distinguishing field. A lookup by province should compare it exactly as
     * written, accents included, since no normalisation is done here. Adding a province means
     * appending a Contacto with the same fields filled.
     */
    val ONAT_PROVINCIALES: List<Contacto> = listOf(
        Contacto(
            institucion = "ONAT", provincia = "Pinar del Río",
            utilidad = "Deudas tributarias, registro fiscal, declaraciones, licencias fiscales de esta provincia.",
            direccion = "Recepción, calle Máximo Gómez # 54-A",
            telefono = "48 77-2184, 48 75-7315, 48 75-7316",
            correo = "consultas@pri.onat.gob.cu",
        ),
        Contacto(
            institucion = "ONAT", provincia = "Artemisa",
            utilidad = "Deudas tributarias, registro fiscal, declaraciones, licencias fiscales de esta provincia.",
            direccion = "Calle 35 No. 4415 entre 44 y 46",
            telefono = "47 36-6580, 47 36-6575 ext. 103",
            correo = "consultas@art.onat.gob.cu",
        ),
        Contacto(
            institucion = "ONAT", provincia = "La Habana",
            utilidad = "Deudas tributarias, registro fiscal, declaraciones, licencias fiscales de esta provincia.",
            direccion = "Neptuno No. 904 e/ Soledad y Aramburu, Centro Habana",
            telefono = "7 876-2528",
            correo = "consultas@lha.onat.gob.cu",
        ),
        Contacto(
            institucion = "ONAT", provincia = "Mayabeque",
            utilidad = "Deudas tributarias, registro fiscal, declaraciones, licencias fiscales de esta provincia.",
            direccion = "Calle 54, S/N esq. 29",
            telefono = "47 86-1474 ext. 110 y 124",
            correo = "consultas@may.onat.gob.cu",
        ),
        Contacto(
            institucion = "ONAT", provincia = "Matanzas",
            utilidad = "Deudas tributarias, registro fiscal, declaraciones, licencias fiscales de esta provincia.",
            direccion = "Ayuntamiento e/ Medio y Milanés",
            telefono = "45 24-5093 ext. 141, 45 28-4797",
            correo = "consultas@mtz.onat.gob.cu",
        ),
        Contacto(
            institucion = "ONAT", provincia = "Villa Clara",
            utilidad = "Deudas tributarias, registro fiscal, declaraciones, licencias fiscales de esta provincia.",
            direccion = "Atención al Contribuyente",
            telefono = "42 22-9634",
            correo = "consultas@vcl.onat.gob.cu",
        ),
        Contacto(
            institucion = "ONAT", provincia = "Cienfuegos",
            utilidad = "Deudas tributarias, registro fiscal, declaraciones, licencias fiscales de esta provincia.",
            direccion = "Calle 33 entre 50 y 52, No. 5009",
            telefono = "43 51-7361",
            correo = "consultas@cfg.onat.gob.cu",
        ),
        Contacto(
            institucion = "ONAT", provincia = "Sancti Spíritus",
            utilidad = "Deudas tributarias, registro fiscal, declaraciones, licencias fiscales de esta provincia.",
            direccion = "Martí No. 62",
            telefono = "41 32-9534",
            correo = "consultas@ssp.onat.gob.cu",
        ),
        Contacto(
            institucion = "ONAT", provincia = "Ciego de Ávila",
            utilidad = "Deudas tributarias, registro fiscal, declaraciones, licencias fiscales de esta provincia.",
            direccion = "Calle Ciego de Ávila Nro. 16 e/ Marcial Gómez y Abraham Delgado",
            telefono = "33 20-2818, 33 22-3972, 33 22-5805 ext. 106",
            correo = "consultas@cav.onat.gob.cu",
        ),
        Contacto(
            institucion = "ONAT", provincia = "Camagüey",
            utilidad = "Deudas tributarias, registro fiscal, declaraciones, licencias fiscales de esta provincia.",
            direccion = "Ave. Libertad No. 264 e/ Domingo Puente y Coronel Bringas, La Caridad",
            telefono = "32 28-3579, 32 28-3535, 32 25-1018, 32 25-4676, 32 29-8035, 32 25-1035",
            correo = "consultas@cmw.onat.gob.cu",
        ),
        Contacto(
            institucion = "ONAT", provincia = "Las Tunas",
            utilidad = "Deudas tributarias, registro fiscal, declaraciones, licencias fiscales de esta provincia.",
            direccion = "Lico Cruz 180, entre Adolfo Villamar y Francisco Varona, Reparto Primero",
            telefono = "31 34-2663",
            correo = "consultas@ltu.onat.gob.cu",
        ),
        Contacto(
            institucion = "ONAT", provincia = "Holguín",
            utilidad = "Deudas tributarias, registro fiscal, declaraciones, licencias fiscales de esta provincia.",
            direccion = "Avenida Cajigal No. 529 e/ Fomento y Progreso",
            telefono = "24 49-6439",
            correo = "consultas@hlg.onat.gob.cu",
        ),
        Contacto(
            institucion = "ONAT", provincia = "Granma",
            utilidad = "Deudas tributarias, registro fiscal, declaraciones, licencias fiscales de esta provincia.",
            direccion = "Calle Dónato Mármol No. 211 %Saco y Canducha Figueredo, Rpto. San Juan el Cristo",
            telefono = "23 42-1975",
            correo = "consultas@grm.onat.gob.cu",
        ),
        Contacto(
            institucion = "ONAT", provincia = "Santiago de Cuba",
            utilidad = "Deudas tributarias, registro fiscal, declaraciones, licencias fiscales de esta provincia.",
            direccion = "Carnicería # 453 entre Enramadas y San Jerónimo",
            telefono = "22 62-9192",
            correo = "consultas@scu.onat.gob.cu",
        ),
        Contacto(
            institucion = "ONAT", provincia = "Guantánamo",
            utilidad = "Deudas tributarias, registro fiscal, declaraciones, licencias fiscales de esta provincia.",
            direccion = "Pedro A. Pérez # 763 / Prado y Jesús del Sol",
            telefono = "21 32-6576, 21 32-7444, 21 32-6625, 21 32-6647, 21 32-3782",
            correo = "consultas@gtm.onat.gob.cu",
        ),
        Contacto(
            institucion = "ONAT", provincia = "Isla de la Juventud",
            utilidad = "Deudas tributarias, registro fiscal, declaraciones, licencias fiscales de esta provincia.",
            direccion = "Calle 47 entre 14 y 16 S/N, Abel Santamaría",
            telefono = "46 32-3754",
            correo = "consultas@ijv.onat.gob.cu",
        ),
    )
}
