package zendavo.ui

/**
 * Implemented by the component that injects [ZendaVoAndAutoChargeFragment]; the fragment casts its generated component to
 * this type before it fills its fields.
 */
interface ZendaVoAndAutoChargeFragmentInjector
