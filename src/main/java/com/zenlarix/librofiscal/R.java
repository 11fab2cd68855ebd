package com.zenlarix.librofiscal;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 0x7f050021;
    public static int lf_acento_morado = 0x7f05006b;
    public static int lf_acento_verde = 0x7f05006c;
    public static int lf_bg = 0x7f05006d;
    public static int lf_dorado = 0x7f05006e;
    public static int lf_dorado_dark = 0x7f05006f;
    public static int lf_gasto = 0x7f050070;
    public static int lf_gasto_dark = 0x7f050071;
    public static int lf_ingreso = 0x7f050072;
    public static int lf_ingreso_dark = 0x7f050073;
    public static int lf_primary = 0x7f050074;
    public static int lf_primary_dark = 0x7f050075;
    public static int lf_surface = 0x7f050076;
    public static int lf_surface_alta = 0x7f050077;
    public static int lf_text = 0x7f050078;
    public static int lf_text_dim = 0x7f050079;
    public static int lf_vidrio = 0x7f05007a;
    public static int lf_vidrio_borde = 0x7f05007b;
    public static int white = 0x7f050322;

    private color() {}
  }

  public static final class drawable {
    public static int lf_icono_menu = 0x7f0700ae;
    public static int lf_tarjeta_vidrio = 0x7f0700af;
    public static int punto_pin_lleno = 0x7f0700f8;
    public static int punto_pin_vacio = 0x7f0700f9;
    public static int qr_pago_bpa = 0x7f0700fa;

    private drawable() {}
  }

  public static final class id {
    public static int avisoActualizacionAnual = 0x7f080059;
    public static int barraProgreso = 0x7f08005a;
    public static int botonCopiarTarjeta = 0x7f080061;
    public static int botonCopiarTelefono = 0x7f080062;
    public static int botonCopiarTitular = 0x7f080063;
    public static int botonElegirCaptura = 0x7f080064;
    public static int botonEnviarComprobante = 0x7f080065;
    public static int botonVerificarDeNuevo = 0x7f080066;
    public static int btn0 = 0x7f08006c;
    public static int btn1 = 0x7f08006d;
    public static int btn2 = 0x7f08006e;
    public static int btn3 = 0x7f08006f;
    public static int btn4 = 0x7f080070;
    public static int btn5 = 0x7f080071;
    public static int btn6 = 0x7f080072;
    public static int btn7 = 0x7f080073;
    public static int btn8 = 0x7f080074;
    public static int btn9 = 0x7f080075;
    public static int btnAbrirTransfermovil = 0x7f080076;
    public static int btnAgregar = 0x7f080077;
    public static int btnAgregarGasto = 0x7f080078;
    public static int btnAgregarIngreso = 0x7f080079;
    public static int btnAgregarTrabajador = 0x7f08007a;
    public static int btnAtras = 0x7f08007b;
    public static int btnAyuda = 0x7f08007c;
    public static int btnBorrar = 0x7f08007d;
    public static int btnBorrarMovimiento = 0x7f08007e;
    public static int btnCambiarAcento = 0x7f08007f;
    public static int btnCambiarPin = 0x7f080080;
    public static int btnCambiarTema = 0x7f080081;
    public static int btnCerrarAviso = 0x7f080082;
    public static int btnCerrarAyuda = 0x7f080083;
    public static int btnCerrarSesion = 0x7f080084;
    public static int btnCompartir = 0x7f080085;
    public static int btnCompartirPdf = 0x7f080086;
    public static int btnCopiarCodigo = 0x7f080087;
    public static int btnCopiarImporte = 0x7f080088;
    public static int btnCopiarRc05 = 0x7f080089;
    public static int btnCopiarTelefono = 0x7f08008a;
    public static int btnDesde = 0x7f08008b;
    public static int btnEditar = 0x7f08008c;
    public static int btnElegirFecha = 0x7f08008d;
    public static int btnElegirHora = 0x7f08008e;
    public static int btnFijarAccesoGasto = 0x7f08008f;
    public static int btnGenerarFormulario = 0x7f080090;
    public static int btnGenerarPdf = 0x7f080091;
    public static int btnGrupoTelegram = 0x7f080092;
    public static int btnGrupoWhatsapp = 0x7f080093;
    public static int btnGuardar = 0x7f080094;
    public static int btnGuardarCuenta = 0x7f080095;
    public static int btnGuardarMovimiento = 0x7f080096;
    public static int btnGuardarObservaciones = 0x7f080097;
    public static int btnGuardarRecordatorio = 0x7f080098;
    public static int btnGuardarSeccionE = 0x7f080099;
    public static int btnHasta = 0x7f08009a;
    public static int btnImportarReal = 0x7f08009b;
    public static int btnListo = 0x7f08009c;
    public static int btnMenu = 0x7f08009d;
    public static int btnMesAnterior = 0x7f08009e;
    public static int btnMesSiguiente = 0x7f08009f;
    public static int btnPagarTransfermovil = 0x7f0800a0;
    public static int btnRecargar = 0x7f0800a1;
    public static int btnTomarFoto = 0x7f0800a2;
    public static int btnVerAcercaDe = 0x7f0800a3;
    public static int btnVerCompleto = 0x7f0800a4;
    public static int btnVerLicencia = 0x7f0800a5;
    public static int btnVerPagosSms = 0x7f0800a6;
    public static int btnVerPdf = 0x7f0800a7;
    public static int btnVerificarActualizacion = 0x7f0800a8;
    public static int campoActividad = 0x7f0800ac;
    public static int campoCodigoActividad = 0x7f0800ad;
    public static int campoDescripcion = 0x7f0800ae;
    public static int campoDomicilioFiscal = 0x7f0800af;
    public static int campoDomicilioLegal = 0x7f0800b0;
    public static int campoMinimoExento = 0x7f0800b1;
    public static int campoMonto = 0x7f0800b2;
    public static int campoNit = 0x7f0800b3;
    public static int campoNombre = 0x7f0800b4;
    public static int campoObservaciones = 0x7f0800b5;
    public static int campoRc05 = 0x7f0800b6;
    public static int campoRecargoMora = 0x7f0800b7;
    public static int campoSaldoInicial = 0x7f0800b8;
    public static int campoTitulo = 0x7f0800b9;
    public static int capturaPreview = 0x7f0800bb;
    public static int checkPagado = 0x7f0800c5;
    public static int checkPagoElectronico = 0x7f0800c6;
    public static int checkProntoPago = 0x7f0800c7;
    public static int contenedorContactos = 0x7f0800d6;
    public static int contenedorPuntos = 0x7f0800d7;
    public static int contenedorTrabajadores = 0x7f0800d8;
    public static int contenedorTramos = 0x7f0800d9;
    public static int contenedorTramosG = 0x7f0800da;
    public static int contenedorTributosF = 0x7f0800db;
    public static int filaTarjeta = 0x7f080118;
    public static int filaTelefono = 0x7f080119;
    public static int filaTitular = 0x7f08011a;
    public static int grafico = 0x7f08012e;
    public static int imgRecibo = 0x7f080142;
    public static int indicadorTipo = 0x7f080146;
    public static int licenciaAviso = 0x7f080154;
    public static int licenciaDatosPago = 0x7f080155;
    public static int licenciaQr = 0x7f080156;
    public static int licenciaSubtitulo = 0x7f080157;
    public static int licenciaTarjeta = 0x7f080158;
    public static int licenciaTelefono = 0x7f080159;
    public static int licenciaTitular = 0x7f08015a;
    public static int licenciaTitulo = 0x7f08015b;
    public static int listaCuentas = 0x7f080162;
    public static int listaFilas = 0x7f080163;
    public static int listaMovimientos = 0x7f080164;
    public static int listaRecordatorios = 0x7f080165;
    public static int listaSms = 0x7f080166;
    public static int listaVectores = 0x7f080167;
    public static int referenciaEditText = 0x7f0801df;
    public static int spinnerCuenta = 0x7f080210;
    public static int spinnerMunicipio = 0x7f080211;
    public static int spinnerMunicipioLegal = 0x7f080212;
    public static int spinnerProvincia = 0x7f080213;
    public static int spinnerProvinciaLegal = 0x7f080214;
    public static int spinnerRepetir = 0x7f080215;
    public static int spinnerTipo = 0x7f080216;
    public static int subtituloAcento = 0x7f08022b;
    public static int subtituloLicencia = 0x7f08022c;
    public static int subtituloTema = 0x7f08022d;
    public static int switchActivo = 0x7f08022f;
    public static int switchSms = 0x7f080230;
    public static int tarjetaConfiguracion = 0x7f08023f;
    public static int tarjetaConsultaFechas = 0x7f080240;
    public static int tarjetaContactos = 0x7f080241;
    public static int tarjetaCuentas = 0x7f080242;
    public static int tarjetaDJ08 = 0x7f080243;
    public static int tarjetaDatosUsuario = 0x7f080244;
    public static int tarjetaLibro = 0x7f080245;
    public static int tarjetaPortalOnat = 0x7f080246;
    public static int tarjetaRecordatorios = 0x7f080247;
    public static int tarjetaTributos = 0x7f080248;
    public static int tarjetaVectorFiscal = 0x7f080249;
    public static int telefonoEditText = 0x7f08024a;
    public static int txtActividadUsuario = 0x7f08026e;
    public static int txtAnio = 0x7f08026f;
    public static int txtAnticipos = 0x7f080270;
    public static int txtAvisoSeguridad = 0x7f080271;
    public static int txtBalanceMes = 0x7f080272;
    public static int txtBaseImponible = 0x7f080273;
    public static int txtBonificacion = 0x7f080274;
    public static int txtCincoPorciento = 0x7f080275;
    public static int txtConfiguraDatos = 0x7f080276;
    public static int txtCorreo = 0x7f080277;
    public static int txtCuerpo = 0x7f080278;
    public static int txtCuotaMensual = 0x7f080279;
    public static int txtDescripcion = 0x7f08027a;
    public static int txtDetalle = 0x7f08027b;
    public static int txtDetalleCuota = 0x7f08027c;
    public static int txtDialogAviso = 0x7f08027d;
    public static int txtDialogCodigo = 0x7f08027e;
    public static int txtDialogImporte = 0x7f08027f;
    public static int txtDialogRc05 = 0x7f080280;
    public static int txtDiezPorciento = 0x7f080281;
    public static int txtDiferencia = 0x7f080282;
    public static int txtDireccion = 0x7f080283;
    public static int txtEmoji = 0x7f080284;
    public static int txtEmojiTipo = 0x7f080285;
    public static int txtError = 0x7f080286;
    public static int txtFecha = 0x7f080287;
    public static int txtFechaElegida = 0x7f080288;
    public static int txtFechaLimite = 0x7f080289;
    public static int txtFechaOrigen = 0x7f08028a;
    public static int txtGananciaNeta = 0x7f08028b;
    public static int txtGastosAnio = 0x7f08028c;
    public static int txtGastosDeducibles = 0x7f08028d;
    public static int txtGastosMes = 0x7f08028e;
    public static int txtImporte = 0x7f08028f;
    public static int txtImpuestoCalculadoD = 0x7f080290;
    public static int txtImpuestoSegunEscala = 0x7f080291;
    public static int txtIngresosAnio = 0x7f080292;
    public static int txtIngresosMes = 0x7f080293;
    public static int txtInstitucion = 0x7f080294;
    public static int txtMensaje = 0x7f080295;
    public static int txtMesActual = 0x7f080296;
    public static int txtMinimoExento = 0x7f080297;
    public static int txtMonto = 0x7f080298;
    public static int txtMontoSugerido = 0x7f080299;
    public static int txtNeto = 0x7f08029a;
    public static int txtNit = 0x7f08029b;
    public static int txtNitUsuario = 0x7f08029c;
    public static int txtNombre = 0x7f08029d;
    public static int txtNombreCuenta = 0x7f08029e;
    public static int txtNombreUsuario = 0x7f08029f;
    public static int txtPeriodo = 0x7f0802a0;
    public static int txtPeriodoResumen = 0x7f0802a1;
    public static int txtPorcentajeGastos = 0x7f0802a2;
    public static int txtRc05 = 0x7f0802a3;
    public static int txtSaldo = 0x7f0802a4;
    public static int txtSaldoActual = 0x7f0802a5;
    public static int txtSitio = 0x7f0802a6;
    public static int txtSubtitulo = 0x7f0802a7;
    public static int txtTipo = 0x7f0802a8;
    public static int txtTipoCuenta = 0x7f0802a9;
    public static int txtTitulo = 0x7f0802aa;
    public static int txtTituloDialogo = 0x7f0802ab;
    public static int txtTotal = 0x7f0802ac;
    public static int txtTotalFinal = 0x7f0802ad;
    public static int txtTotalGastos = 0x7f0802ae;
    public static int txtTotalImpuesto = 0x7f0802af;
    public static int txtTotalIngresos = 0x7f0802b0;
    public static int txtTotalTrabajadores = 0x7f0802b1;
    public static int txtTributosPagados = 0x7f0802b2;
    public static int txtTributosPagadosB = 0x7f0802b3;
    public static int txtUtilidad = 0x7f0802b4;
    public static int txtVacio = 0x7f0802b5;
    public static int txtVersionApp = 0x7f0802b6;
    public static int webView = 0x7f0802c5;
    public static int widgetBalance = 0x7f0802c8;
    public static int widgetGastos = 0x7f0802c9;
    public static int widgetIngresos = 0x7f0802ca;
    public static int widgetRaiz = 0x7f0802cb;

    private id() {}
  }

  public static final class layout {
    public static int activity_acerca_de = 0x7f0b001c;
    public static int activity_configuracion = 0x7f0b001d;
    public static int activity_consulta_fechas = 0x7f0b001e;
    public static int activity_contactos = 0x7f0b001f;
    public static int activity_cuenta_detalle = 0x7f0b0020;
    public static int activity_cuentas = 0x7f0b0021;
    public static int activity_dj08 = 0x7f0b0022;
    public static int activity_libro = 0x7f0b0023;
    public static int activity_licencia = 0x7f0b0024;
    public static int activity_main = 0x7f0b0025;
    public static int activity_pagos_sms = 0x7f0b0026;
    public static int activity_pin = 0x7f0b0027;
    public static int activity_portal_onat = 0x7f0b0028;
    public static int activity_proximamente = 0x7f0b0029;
    public static int activity_recordatorios = 0x7f0b002a;
    public static int activity_resumen = 0x7f0b002b;
    public static int activity_resumen_tributos = 0x7f0b002c;
    public static int activity_vector_fiscal = 0x7f0b002d;
    public static int activity_vector_fiscal_detalle = 0x7f0b002e;
    public static int dialog_ayuda = 0x7f0b003f;
    public static int dialog_cuenta = 0x7f0b0040;
    public static int dialog_movimiento = 0x7f0b0041;
    public static int dialog_pago_transfermovil = 0x7f0b0042;
    public static int dialog_recordatorio = 0x7f0b0043;
    public static int item_contacto = 0x7f0b0046;
    public static int item_cuenta = 0x7f0b0047;
    public static int item_movimiento = 0x7f0b0048;
    public static int item_pago_sms = 0x7f0b0049;
    public static int item_recordatorio = 0x7f0b004a;
    public static int item_vector_fiscal = 0x7f0b004b;
    public static int item_vector_fiscal_fila = 0x7f0b004c;
    public static int spinner_item_oscuro = 0x7f0b0089;
    public static int widget_resumen_dia = 0x7f0b008b;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0d0000;
    public static int ic_launcher_round = 0x7f0d0001;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 0x7f0f001c;

    private string() {}
  }

  public static final class style {
    public static int BotonDialogoLibroFiscal = 0x7f10011f;
    public static int BotonPin = 0x7f100120;
    public static int CampoTexto = 0x7f100121;
    public static int DialogoLibroFiscal = 0x7f100125;
    public static int EtiquetaCampo = 0x7f100126;
    public static int FilaResumen = 0x7f100127;
    public static int FilaResumenNegativo = 0x7f100128;
    public static int SubtituloTarjetaMenu = 0x7f10019a;
    public static int TarjetaDJ = 0x7f10019b;
    public static int TarjetaMenuPrincipal = 0x7f10019c;
    public static int TextoAyuda = 0x7f100215;
    public static int Theme_LibroFiscal = 0x7f100232;
    public static int Theme_LibroFiscal_Morado = 0x7f100233;
    public static int Theme_LibroFiscal_Verde = 0x7f100234;
    public static int TituloAyuda = 0x7f1002f4;
    public static int TituloSeccionDJ = 0x7f1002f5;
    public static int TituloTarjetaMenu = 0x7f1002f6;

    private style() {}
  }

  public static final class xml {
    public static int data_extraction_rules = 0x7f120000;
    public static int file_paths = 0x7f120001;
    public static int network_security_config = 0x7f120002;
    public static int resumen_dia_widget_info = 0x7f120003;

    private xml() {}
  }
}
