package net.pridaria.v3.presentation.ui.booking.presenter

/** The booking detail screen's presenter; it loads the booking when created. */
interface IBookingDetailPresenter
