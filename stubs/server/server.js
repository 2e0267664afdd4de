// Stand-in for the app's backend, which can't be had: the REST POST endpoints under /customer/,
// socket.io (Engine.IO 3 for the app's 1.0.x client) and the images, on one loopback address.
// State lives in memory; data.json holds the fixed lists (cities, services, drivers, places...).
// Stand-ins for the outside parties: the SMS code is kept here (GET /test/code), the bank page
// answers unpaid (POST /test/payment/<authority>/paid pays), and the drivers' devices are
// POST /test/travel/<id>/state {state: taxi_confirmed|taxi_arrived|travel_started|travel_finished|taxi_not_found}, or
// taxi_picked_travel for a reserved trip.
// GET /test/customer/<id>/push reads the push subscription id the app sent.
// POST /test/customer/<id>/options {update, city, blocked} sets a customer's app options: the update status (GET /app.apk
// is the update), with city false no city of its own, and the service ids the operator blocked for the customer.
'use strict';
const http = require('http');
const zlib = require('zlib');
const crypto = require('crypto');
const { Server } = require('socket.io');
const D = require('./data.json');

const PORT = +(process.env.PORT || 8765);
const HOST = '127.0.0.1';
const BASE = `http://${HOST}:${PORT}`;
const SECRET = process.env.PASSENGER_SECRET || 'local-secret';

const customers = {}; // by _id
const byPhone = {};   // phone -> _id
const codes = {};     // phone -> verification code
const travels = {};   // by _id
const payments = {};  // by authority
let seq = 1000;
const newId = (p) => `${p}-${++seq}`;
const num = (v) => parseFloat(v);
const now = () => new Date().toISOString().replace('T', ' ').slice(0, 19);
const page = (list, b) => {
  const n = +b.per_page || 10, p = Math.max(1, +b.page || 1);
  return list.slice((p - 1) * n, p * n);
};

// geometry: coordinates as [lng, lat]
function km(lat1, lng1, lat2, lng2) {
  const r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2) ** 2 +
    Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.sin((lng2 - lng1) * r / 2) ** 2;
  return 12742 * Math.asin(Math.sqrt(a));
}
const cityAt = (lat, lng) => D.cities.find(c => km(lat, lng, c.centroid[1], c.centroid[0]) <= c.radius_km);
const cityView = (c) => c && { _id: c._id, mname: c.mname, centroid: c.centroid };
const clientMap = (city, c) => ({ city_id: city._id, city_name: city.mname[c.language] || city.mname.en });
const service = (id) => D.service_types.find(s => s._id === id);
const serviceView = (s, city, c) => ({
  _id: s._id, type: s.type, mname: s.mname, service_title: s.service_title, city_id: city ? city._id : null,
  marker_url: `images/markers/${s._id}.png`, image_url: `images/services/${s._id}.png`,
  has_reservation: s.has_reservation, ignored: !!c && ((c.options || {}).blocked || []).includes(s._id), hurry: s.hurry, options: s.options
});
function driversNear(lat, lng, serviceId) {
  const city = cityAt(lat, lng);
  if (!city) return [];
  return D.drivers.map(d => ({ ...d, name: d.service_type_id, lat: city.centroid[1] + d.offset[1], lng: city.centroid[0] + d.offset[0] }))
    .filter(d => (!serviceId || d.service_type_id === serviceId) && km(lat, lng, d.lat, d.lng) <= 5);
}

// fare: base + per km over source -> (second destination) -> destination, option prices (the customer's
// hurry-up raise is an amount the app adds on top)
function fare(b) {
  const s = service(b.service_type_id) || D.service_types[0];
  const pts = [[b.source_lat, b.source_lan]];
  if (num(b.second_destination_lat)) pts.push([b.second_destination_lat, b.second_destination_lan]);
  pts.push([b.destination_lat, b.destination_lan]);
  let dist = 0;
  for (let i = 1; i < pts.length; i++) dist += km(num(pts[i - 1][0]), num(pts[i - 1][1]), num(pts[i][0]), num(pts[i][1]));
  let cost = s.base + s.per_km * dist;
  for (const o of b.options || []) {
    const opt = s.options.find(x => x._id === (o._id || o.id));
    // a boolean option has its price itself, a list option per entry
    const item = opt && (opt.type === 'boolean' ? opt : opt.data.find(x => x._id === (o.data_id || o.dataId)));
    if (item) cost += item.value;
  }
  return { cost: Math.round(cost / 1000) * 1000, dist };
}
function discount(code, cost) {
  const d = D.discount_codes.find(x => x.code.toLowerCase() === String(code || '').toLowerCase());
  if (!d) return null;
  const off = Math.min(d.max, Math.round(cost * d.percent / 100));
  return { discount: off, amount: cost - off };
}

// customers
function customerData(c) {
  return { _id: c._id, token: c.token, name: c.name, family: c.family, address: c.address, email: c.email,
    avatar: c.avatar, invite_code: c.invite_code, current_notify_id: c.messages.length, wallet: c.wallet };
}
function addMessage(c, title, text) {
  c.messages.unshift({ _id: newId('msg'), title, text, full_date: now() });
}
function addTransaction(c, amount, type, text) {
  c.wallet += type === 'increase' ? amount : -amount;
  const d = new Date();
  c.transactions.unshift({ _id: newId('tr'), amount: String(amount), turnover_type: type, full_date: now(),
    description: text, mdescription: { fa: text, en: text, ar: text, ku: text },
    readable_date: d.toISOString().slice(0, 10), time: d.toISOString().slice(11, 16) });
}
const auth = (b) => {
  const c = customers[b.customer_id];
  return c && c.token === b.token ? c : null;
};
const activeTravel = (c) => Object.values(travels).find(t => t.customer_id === c._id &&
  !t.schedule.scheduled && ['customer_waiting', 'searching', 'taxi_confirmed', 'travel_started'].includes(t.state));

// travels
function travelData(t) {
  const { customer_id, driver, driver_pos, rate, ...rest } = t;
  const s = service(t.service_type_id) || { options: [] };
  // each chosen option with its title, icon and price from the service's list
  rest.options = t.options.map(o => {
    const opt = s.options.find(x => x._id === o._id) || {}, item = opt.type === 'boolean' ? opt : (opt.data || []).find(x => x._id === o.data_id) || {};
    return { _id: o._id, data_id: o.data_id, data_mtext: o.data_mtext || item.mtext, mtitle: opt.mtitle,
      active_icon_path: opt.active_icon_path, type: opt.type, value: item.value || 0 };
  });
  return rest;
}
function taxiData(t) {
  const d = t.driver;
  if (!d) return {};
  return { driver_avatar: `images/drivers/${d._id}.png`, driver_name: d.driver_name, driver_phone_number: d.driver_phone_number,
    model: d.model, car_color: d.car_color, car_code: d.car_code, car_code_base: d.car_code_base,
    car_plate_type: d.car_plate_type, driver_rate: d.driver_rate, remaning_time: t.is_arrived ? 0 : 5, receiver: t.receiver };
}
function travelItem(t) {
  const d = t.driver || {}, s = service(t.service_type_id) || {};
  return { ...travelData(t), source_lat: String(t.source_lat), source_lan: String(t.source_lan),
    destination_lat: String(t.destination_lat), destination_lan: String(t.destination_lan),
    second_destination_lat: String(t.second_destination_lat), second_destination_lan: String(t.second_destination_lan),
    car_code: d.car_code /* absent until a driver takes it */, car_plate_type: d.car_plate_type || '', car_code_base: d.car_code_base || '',
    car_color: d.car_color || '', model: d.model || '', driver_name: d.driver_name || '',
    driver_avatar: d._id ? `images/drivers/${d._id}.png` : '', driver_phone_number: d.driver_phone_number || '',
    discount_amount: String(t.discount_amount), travel_rate: t.rate || 0, travel_code: t._id,
    service_info: { _id: s._id, type: s.type, mname: s.mname, name: s.service_title, service_title: s.service_title,
      hurry: s.hurry },
    readable_date: t.full_date.slice(0, 10), time: t.full_date.slice(11, 16), stop_time: '', stop_time_value: 0,
    air_conditioner_on: false, has_over_load: false, is_two_way: false, ...(t.schedule.scheduled ? reservationBounds() : {}) };
}
// a Persian (Solar Hijri) date "yyyy/MM/dd", as the app's date picker gives it
function persianDate(d) {
  const gy = d.getFullYear(), gm = d.getMonth() + 1, gy2 = gm > 2 ? gy + 1 : gy;
  let days = 355666 + 365 * gy + Math.floor((gy2 + 3) / 4) - Math.floor((gy2 + 99) / 100) + Math.floor((gy2 + 399) / 400) +
    d.getDate() + [0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334][gm - 1];
  let jy = -1595 + 33 * Math.floor(days / 12053);
  days %= 12053;
  jy += 4 * Math.floor(days / 1461);
  days %= 1461;
  if (days > 365) { jy += Math.floor((days - 1) / 365); days = (days - 1) % 365; }
  const jm = days < 186 ? 1 + Math.floor(days / 31) : 7 + Math.floor((days - 186) / 30);
  const jd = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
  return `${jy}/${String(jm).padStart(2, '0')}/${String(jd).padStart(2, '0')}`;
}
// a reserved travel's new pick-up time: from 30 minutes to 7 days ahead
const reservationBounds = () => ({ min_reservation_date_boundary: persianDate(new Date()),
  max_reservation_date_boundary: persianDate(new Date(Date.now() + 7 * 864e5)),
  min_reservation_time_boundary: new Date(Date.now() + 30 * 6e4).toTimeString().slice(0, 5),
  reservation_message: 'Reservations from 30 minutes to 7 days ahead.' });
function listResult(c, b, scheduled) {
  const all = Object.values(travels).filter(t => t.customer_id === c._id && !!t.schedule.scheduled === scheduled).reverse();
  return { customer_travels_count: { total: all.length, canceled: all.filter(t => t.state.endsWith('canceled')).length,
    finished: all.filter(t => t.state.startsWith('finish')).length }, final_travels_list: page(all, b).map(travelItem) };
}
function appOptions(c) {
  return { checkupdate: { result: 'no_update', message: '', url: '', package_name: '' }, has_over_load: false,
    customer_notification_inbox: true, social_media: [], colors: D.colors, call_dispatcher: true,
    customer_cancellation_reason: true, customer_sos_request: true, reservation: true };
}
function configAck(b) {
  // the travel the app names, else the customer's live one (the app forgets its travel id when it starts)
  const c = auth(b), t = c && (travels[b.travel_id] || activeTravel(c));
  const own = t && t.customer_id === c._id;
  const city = c && D.cities.find(x => x._id === c.city_id);
  return { result: b.secret === undefined || b.secret === SECRET, appoption: appOptions(c),
    client_map: city ? clientMap(city, c) : null,
    travel_data: own ? travelData(t) : {}, taxi_data: own ? taxiData(t) : {} };
}

// REST: each handler gets the JSON body and returns the JSON reply
const needsAuth = (f) => (b) => { const c = auth(b); return c ? f(b, c) : { result: false, message: 'invalid token' }; };
const api = {
  'customerregister/': (b) => {
    const phone = String(b.phone_number || '');
    if (!/^98\d{10}$/.test(phone)) return { result: false, message: 'invalid phone number', terms_link: `${BASE}/pages/terms` };
    if (!byPhone[phone]) {
      if (!b.name) return { result: false, message: 'register', terms_link: `${BASE}/pages/terms` };
      const id = newId('cus');
      customers[id] = { _id: id, phone, token: '', name: b.name, family: b.family || '', address: '', email: b.email || '',
        sex: b.sex || '', avatar: '', invite_code: crypto.randomBytes(3).toString('hex').toUpperCase(), caller: b.caller_number,
        wallet: 0, transactions: [], messages: [], favorites: [], feedback: [], city_id: null, language: 'fa' };
      addMessage(customers[id], D.welcome_message.title, D.welcome_message.text);
      byPhone[phone] = id;
    }
    codes[phone] = String(crypto.randomInt(1000, 10000));
    return { result: true, message: 'code sent', terms_link: `${BASE}/pages/terms` };
  },
  'resendcode/': (b) => {
    if (!byPhone[b.phone_number]) return { result: false, message: 'unknown phone number' };
    codes[b.phone_number] = String(crypto.randomInt(1000, 10000));
    return { result: true };
  },
  'codeverification/': (b) => {
    const c = customers[byPhone[b.phone_number]];
    if (!c || !codes[b.phone_number] || codes[b.phone_number] !== String(b.verification_code))
      return { result: false, message: 'wrong code' };
    delete codes[b.phone_number];
    c.token = crypto.randomBytes(16).toString('hex');
    const t = activeTravel(c);
    return { result: true, customer_data: customerData(c), support_phone: { passenger_support: D.support_phone },
      ...(t ? { travel_id: t._id } : {}) };
  },
  'onesignal-token/': needsAuth((b, c) => { c.player_id = b.player_id; return { result: true }; }),
  'getandroidappoptions': needsAuth((b, c) => {
    const t = activeTravel(c), city = D.cities.find(x => x._id === c.city_id) || D.cities[0];
    return { result: true, message: '', data: { colors: D.colors,
      checkupdate: { result: (c.options || {}).update || (+b.current_version < D.latest_version ? 'normal_update' : 'no_update'), message: '',
        url: `${BASE}/pages/update`, package_name: `${BASE}/app.apk` },
      travel_id: t ? t._id : '', city: cityView(city), multicity: D.cities.length > 1,
      client_map: (c.options || {}).city === false ? { city_id: '', city_name: '' } : clientMap(city, c), ad_gif: '', someone_else: true,
      new_customer_message: c.messages.some(m => !c.last_pushed_message || m._id > c.last_pushed_message) } };
  }),
  'v_2/push/list': needsAuth((b, c) => ({ result: true, data: page(c.messages, b) })),
  'last/message': needsAuth((b, c) => { c.last_pushed_message = b.last_pushed_message; return { result: true }; }),
  'sendmessage/': needsAuth((b, c) => {
    if (!b.explanation && !b.message_id) return { result: false, message: 'empty message' };
    c.feedback.push({ message_id: b.message_id, explanation: b.explanation, full_date: now() });
    return { result: true };
  }),
  'gettemplatemessages/': needsAuth(() => ({ result: true, passenger_phone: D.support_phone, messages: D.template_messages })),
  'servicetypes': needsAuth((b, c) => {
    const city = cityAt(num(b.source_lat), num(b.source_lan));
    return city ? { result: true, data: D.service_types.map(s => serviceView(s, city, c)) } : { result: false, data: [] };
  }),
  'v_2/the/servicetype': needsAuth((b, c) => {
    const s = service(b.service_type_id);
    return s ? { result: true, data: serviceView(s, null, c) } : { result: false };
  }),
  'getaroundalltaxis/': needsAuth((b) => ({ result: true, taxis_list: driversNear(num(b.lat), num(b.lan))
    .map(d => ({ _id: d._id, name: d.service_type_id, lat: d.lat, lng: d.lng })) })),
  'getaroundtaxis/': needsAuth((b) => ({ result: true, taxis_list: driversNear(num(b.lat), num(b.lan), b.service_type_id)
    .map(d => ({ _id: d._id, name: d.service_type_id, lat: d.lat, lng: d.lng })) })),
  'city-info': needsAuth((b) => { const c = cityAt(num(b.lat), num(b.lng)); return c ? { result: true, ...cityView(c) } : { result: false }; }),
  'citieslist': needsAuth(() => ({ result: true, cities: D.cities.map(cityView) })),
  'set/city': needsAuth((b, c) => {
    if (!D.cities.some(x => x._id === b.city_id)) return { result: false, message: 'unknown city' };
    c.city_id = b.city_id;
    return { result: true };
  }),
  'getlocationplacename/': needsAuth((b) => {
    const lat = num(b.lat), lng = num(b.lan), city = cityAt(lat, lng);
    if (!city) return { result: false, message: 'out of area' };
    const near = D.places.map(p => [km(lat, lng, p.loc[1], p.loc[0]), p]).sort((x, y) => x[0] - y[0])[0];
    return near && near[0] < 1 ? { result: true, place_name: near[1].place_name, place_id: near[1]._id }
      : { result: true, place_name: city.mname.en, place_id: city._id };
  }),
  'searchplace/': needsAuth((b) => {
    const q = String(b.text || '').toLowerCase().trim(), lat = num(b.lat), lng = num(b.lan);
    const found = D.places.filter(p => q && p.place_name.toLowerCase().includes(q));
    if (lat) found.sort((x, y) => km(lat, lng, x.loc[1], x.loc[0]) - km(lat, lng, y.loc[1], y.loc[0]));
    return { result: true, places: found };
  }),
  'getfavplaces/': needsAuth((b, c) => ({ result: c.favorites })),
  'addfavplace/': needsAuth((b, c) => {
    const lat = num(b.fav_lat), lng = num(b.fav_lan);
    if (isNaN(lat) || isNaN(lng) || !b.fav_place_name) return { result: false, message: 'missing place' };
    const city = cityAt(lat, lng);
    c.favorites.push({ _id: newId('fav'), place_id: b.place_id, place_name: b.fav_place_name, fav_place_name: b.fav_place_name,
      loc: [lng, lat], city_id: city ? city._id : null });
    return { result: true };
  }),
  'removefavplace/': needsAuth((b, c) => {
    const n = c.favorites.length;
    c.favorites = c.favorites.filter(f => f._id !== b.place_id && f.place_id !== b.place_id);
    return { result: c.favorites.length < n };
  }),
  'v_2/calculatetravelcost/': needsAuth((b) => {
    if (!cityAt(num(b.source_lat), num(b.source_lan))) return { result: false, message: 'out of area' };
    const s = service(b.service_type_id);
    if (!s) return { result: false, message: 'unknown service' };
    const r = { result: true, travel_cost: fare(b).cost };
    if (s.has_reservation) Object.assign(r, { min_reservation_time_boundary: 30, min_reservation_date_boundary: 0,
      max_reservation_date_boundary: 7, reservation_message: 'Reservations from 30 minutes to 7 days ahead.' });
    return r;
  }),
  'v_2/discountverification/': needsAuth((b) => {
    const d = discount(b.discount_code, +b.travel_cost);
    return d ? { result: true, discount: d.discount } : { result: false, message: 'invalid discount code' };
  }),
  'v_2/savetravel/': needsAuth((b, c) => {
    // a failure carries data.message (and data.travel_id of the travel already running)
    const fail = (message, travel_id) => ({ result: false, message, data: { message, ...(travel_id ? { travel_id } : {}) } });
    const busy = activeTravel(c);
    if (busy && !b.scheduled) return fail('you have an active travel', busy._id);
    const s = service(b.service_type_id), city = cityAt(num(b.source_lat), num(b.source_lan));
    if (!s || !city) return fail('out of area');
    if (b.scheduled && !b.pick_up_date) return fail('missing pick-up date');
    const cost = fare(b).cost, d = b.discount_code ? discount(b.discount_code, cost) : null;
    const place = (lat, lng) => { const p = api['getlocationplacename/']({ ...b, lat, lan: lng }); return p.place_name || ''; };
    const id = newId('trv');
    travels[id] = { _id: id, customer_id: c._id, state: b.scheduled ? 'customer_reserved' : 'customer_waiting',
      source_lat: num(b.source_lat), source_lan: num(b.source_lan), destination_lat: num(b.destination_lat),
      destination_lan: num(b.destination_lan), second_destination_lat: num(b.second_destination_lat) || 0,
      second_destination_lan: num(b.second_destination_lan) || 0,
      source_place: place(b.source_lat, b.source_lan), destination_place: place(b.destination_lat, b.destination_lan),
      second_destination_place: num(b.second_destination_lat) ? place(b.second_destination_lat, b.second_destination_lan) : '', source_place_id: '', destination_place_id: '',
      cost: d ? d.amount : cost, discount_code: d ? b.discount_code : '', discount_amount: d ? d.discount : 0,
      secure_call: true, hurry: { selectedValue: 0, active: s.hurry.active }, service_info: { hurry: s.hurry },
      payment_type: b.payment_type || 'cash', is_paid: false, full_date: now(), service_type: s.type,
      service_type_id: s._id, options: b.options || [], share_link: `${BASE}/pages/share/${id}`,
      schedule: { scheduled: !!b.scheduled, pick_up_date: b.pick_up_date || '', cancellation_date: '' },
      receiver: { full_name: b.full_name || '', phone_number: b.phone_number || '', address: b.address || '',
        info: b.info || '', afterpay: !!b.afterpay }, someone_else: b.someone_else || null, is_arrived: false };
    return { result: true, travel_id: id };
  }),
  'gettravelinfo/': needsAuth((b, c) => {
    const t = travels[b.travel_id];
    return t && t.customer_id === c._id ? { result: true, taxi_data: taxiData(t) } : { result: false };
  }),
  'getalltravelinfo/': needsAuth((b, c) => {
    const t = travels[b.travel_id];
    if (!t || t.customer_id !== c._id) return { result: false };
    const p = t.driver_pos || [t.source_lat, t.source_lan];
    return { result: true, wallet: c.wallet, taxi_data: taxiData(t), travel_data: { ...travelData(t),
      driver_time_distance: Math.round(km(p[0], p[1], t.source_lat, t.source_lan) * 2),
      travel_time_distance: Math.round(km(t.source_lat, t.source_lan, t.destination_lat, t.destination_lan) * 2) } };
  }),
  'cancellation-reasons-list/': needsAuth(() => ({ result: true, reasons: D.cancellation_reasons })),
  'cancellation-reasons': needsAuth((b, c) => {
    const t = travels[b.travel_id];
    if (!t || t.customer_id !== c._id) return { result: false };
    t.cancel_reason = { reason_id: b.reason_id, text: b.text };
    return { result: true };
  }),
  'ratetravel/': needsAuth((b, c) => {
    const t = travels[b.travel_id];
    if (!t || t.customer_id !== c._id || t.state !== 'finished' || !(+b.rate >= 1 && +b.rate <= 5)) return { result: false };
    t.rate = +b.rate;
    t.rate_text = b.rate_text;
    t.state = 'finish_commented';
    return { result: true };
  }),
  'comments/': needsAuth(() => ({ result: true, comments: D.comments })),
  'secureCall': needsAuth((b, c) => {
    const t = travels[b.travel_id];
    return { result: !!(t && t.customer_id === c._id && t.driver && ['taxi_confirmed', 'travel_started', 'taxi_picked_travel'].includes(t.state)) };
  }),
  'wallet': needsAuth((b, c) => ({ result: true, data: { money: c.wallet } })),
  'transactions/': needsAuth((b, c) => ({ result: true, transactions: page(c.transactions, b) })),
  'paymentrequest': needsAuth((b, c) => {
    const amount = Math.floor(+b.amount);
    if (!(amount > 0)) return { result: false, message: 'invalid amount' };
    const authority = newId('pay');
    payments[authority] = { authority, customer_id: c._id, amount, paid: false, verified: false };
    return { result: true, message: '', data: `${BASE}/bank/${authority}`, error: authority };
  }),
  'paymentverification': needsAuth((b, c) => {
    const p = payments[b.transaction_id];
    if (!p || p.customer_id !== c._id || !p.paid) return { result: false, message: 'unpaid', data: { money: c.wallet } };
    if (!p.verified) { p.verified = true; addTransaction(c, p.amount, 'increase', 'wallet top-up'); }
    return { result: true, data: { money: c.wallet } };
  }),
  'travelslist/': needsAuth((b, c) => ({ result: listResult(c, b, false) })),
  'scheduled/travelslist/': needsAuth((b, c) => ({ data: listResult(c, b, true) })),
  'cancel/scheduled/travel/': needsAuth((b, c) => {
    const t = travels[b.travel_id];
    if (!t || t.customer_id !== c._id || !t.schedule.scheduled || t.state !== 'customer_reserved') return { result: false };
    t.state = 'customer_canceled';
    t.schedule.cancellation_date = now();
    return { result: true };
  }),
  'edit/scheduled/travel/': needsAuth((b, c) => {
    const t = travels[b.travel_id];
    if (!t || t.customer_id !== c._id || !t.schedule.scheduled || t.state !== 'customer_reserved')
      return { result: false, update_result: 'travel can not be edited' };
    if (!b.pick_up_date) return { result: false, update_result: 'missing pick-up date' };
    t.schedule.pick_up_date = b.pick_up_date;
    return { result: true, update_result: '' };
  }),
  'updateinfo/': needsAuth((b, c) => {
    if (!b.name) return { result: false, message: 'name is required' };
    for (const k of ['name', 'family', 'address', 'email', 'sex', 'blood_group', 'emergency_phone_number']) if (b[k] !== undefined) c[k] = b[k];
    return { result: true };
  }),
  'appopen/': needsAuth((b, c) => ({ result: true, support_data: { passenger_support: D.support_phone }, data: customerData(c) })),
  'invite-code-messages/': needsAuth((b, c) => ({ result: true, data: { invite_code: c.invite_code,
    primary_invite_code_message: D.invite.primary.replace('{code}', c.invite_code),
    share_invite_code_message: D.invite.share.replace('{code}', c.invite_code).replace('{link}', `${BASE}/pages/invite/${c.invite_code}`) } })),
  'about-us/': needsAuth(() => ({ result: true, data: { ...D.about, primary_link: BASE + D.about.primary_link,
    secondary_link: BASE + D.about.secondary_link } })),
  'terms-link': () => ({ result: true, link: `${BASE}/pages/terms` }),
  'report/bug': needsAuth((b, c) => { c.feedback.push({ bug: b, full_date: now() }); return { result: true }; }),
};

// test-only calls: the parts played by the SMS gateway, the bank and the drivers' devices
const next = { taxi_confirmed: ['customer_waiting', 'searching'], taxi_arrived: ['taxi_confirmed'], taxi_picked_travel: ['customer_reserved'],
  travel_started: ['taxi_confirmed'], travel_finished: ['travel_started'], taxi_not_found: ['searching'] };
function moveTravel(t, state) {
  if (!next[state] || !next[state].includes(t.state) || (state === 'taxi_arrived' && t.is_arrived)) return false;
  const c = customers[t.customer_id], to = io.to(t.customer_id);
  if (state === 'taxi_picked_travel') {
    // a driver takes a reserved trip ahead of its time
    t.driver = D.drivers.find(d => d.service_type_id === t.service_type_id) || D.drivers[0];
    t.state = state;
  } else if (state === 'taxi_confirmed') {
    t.driver = driversNear(t.source_lat, t.source_lan, t.service_type_id)[0] ||
      D.drivers.find(d => d.service_type_id === t.service_type_id) || D.drivers[0];
    t.driver_pos = [t.source_lat + 0.004, t.source_lan + 0.004];
    t.state = 'taxi_confirmed';
    to.emit('taxi_confirmed', { result: { travel_data: travelData(t), taxi_data: taxiData(t) } });
  } else if (state === 'taxi_not_found') { // no driver took it
    t.state = 'taxi_not_found';
    to.emit('taxi_not_found', { result: { travel_id: t._id } });
  } else if (state === 'taxi_arrived') {
    t.is_arrived = true;
    t.driver_pos = [t.source_lat, t.source_lan];
    to.emit('taxi_arrived');
  } else if (state === 'travel_started') {
    t.state = 'travel_started';
    to.emit('travel_started', { result: { travel_data: travelData(t), taxi_data: taxiData(t) } });
  } else {
    t.state = 'finished';
    t.driver_pos = [t.destination_lat, t.destination_lan];
    if (t.payment_type === 'wallet' && c.wallet >= t.cost) { addTransaction(c, t.cost, 'decrease', `travel ${t._id}`); t.is_paid = true; }
    to.emit('update_travel_info', { result: { travel_data: travelData(t), taxi_data: taxiData(t), wallet: c.wallet } });
    const x = taxiData(t);
    to.emit('travel_finished', t._id, null, { model: x.model, car_color: x.car_color, driver_name: x.driver_name, driver_avatar: x.driver_avatar });
  }
  return true;
}
function testCall(method, path, q, b) {
  let m;
  if (method === 'GET' && path === '/test/code') return codes[q.get('phone')] ? [200, { code: codes[q.get('phone')] }] : [404, {}];
  if (method === 'POST' && (m = path.match(/^\/test\/payment\/([^/]+)\/paid$/)) && payments[m[1]]) {
    payments[m[1]].paid = true;
    return [200, { result: true }];
  }
  if (method === 'GET' && (m = path.match(/^\/test\/customer\/([^/]+)\/push$/)) && customers[m[1]])
    return [200, { player_id: customers[m[1]].player_id || '' }];
  if (method === 'POST' && (m = path.match(/^\/test\/customer\/([^/]+)\/options$/)) && customers[m[1]]) {
    customers[m[1]].options = b;
    return [200, { result: true }];
  }
  if (method === 'POST' && (m = path.match(/^\/test\/travel\/([^/]+)\/state$/)) && travels[m[1]]) {
    const ok = moveTravel(travels[m[1]], b.state);
    return [ok ? 200 : 409, { result: ok, state: travels[m[1]].state }];
  }
  return null;
}

// placeholder images: one solid square per path, its colour worked out from the path
const crcTable = Array.from({ length: 256 }, (_, n) => { for (let k = 0; k < 8; k++) n = n & 1 ? 0xedb88320 ^ (n >>> 1) : n >>> 1; return n >>> 0; });
const crc = (buf) => { let c = ~0; for (const x of buf) c = crcTable[(c ^ x) & 255] ^ (c >>> 8); return (~c) >>> 0; };
function png(path) {
  const h = crypto.createHash('md5').update(path).digest(), size = 48;
  const chunk = (type, data) => { const len = Buffer.alloc(4), sum = Buffer.alloc(4), td = Buffer.concat([Buffer.from(type), data]);
    len.writeUInt32BE(data.length); sum.writeUInt32BE(crc(td)); return Buffer.concat([len, td, sum]); };
  const ihdr = Buffer.alloc(13);
  ihdr.writeUInt32BE(size, 0); ihdr.writeUInt32BE(size, 4); ihdr[8] = 8; ihdr[9] = 2;
  const row = Buffer.concat([Buffer.from([0]), Buffer.concat(Array(size).fill(Buffer.from([h[0], h[1], h[2]])))]);
  return Buffer.concat([Buffer.from([137, 80, 78, 71, 13, 10, 26, 10]), chunk('IHDR', ihdr),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(size).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
}

const server = http.createServer((req, res) => {
  const url = new URL(req.url, BASE);
  let body = '';
  req.on('data', (d) => { body += d; });
  req.on('end', () => {
    const send = (code, type, data) => { res.writeHead(code, { 'Content-Type': type }); res.end(data); };
    let b = {};
    try { b = body ? JSON.parse(body) : {}; } catch (e) { return send(400, 'application/json', '{"result":false}'); }
    const t = testCall(req.method, url.pathname, url.searchParams, b);
    if (t) return send(t[0], 'application/json', JSON.stringify(t[1]));
    let m = url.pathname.match(/^\/customer\/(.+)$/);
    if (req.method === 'POST' && m) {
      const lang = m[1].match(/^([^/]+)\/language$/);
      if (lang) {
        const c = auth(b);
        if (c && c._id === lang[1]) c.language = b.language || String(req.headers['accept-language'] || '').slice(0, 2) || c.language;
        // before sign-in (no customer, path id "null") nothing is kept: the choice is the app's own
        if (lang[1] === 'null' && !b.customer_id) return send(200, 'application/json', '{"result":true}');
        return send(200, 'application/json', JSON.stringify(c && c._id === lang[1] ? { result: true, data: { language: c.language } } : { result: false }));
      }
      if (api[m[1]]) return send(200, 'application/json', JSON.stringify(api[m[1]](b)));
    }
    if (req.method === 'GET' && url.pathname.endsWith('.png')) return send(200, 'image/png', png(url.pathname));
    if (req.method === 'GET' && url.pathname === '/app.apk') { res.writeHead(200, { 'Content-Type': 'application/vnd.android.package-archive', 'Content-Length': 4096 }); return res.end(Buffer.alloc(4096, 1)); }
    if (req.method === 'GET' && (m = url.pathname.match(/^\/bank\/([^/]+)$/)) && payments[m[1]])
      return send(200, 'text/html', `<html><body><p>Payment ${m[1]}: ${payments[m[1]].paid ? 'paid' : 'unpaid'}</p></body></html>`);
    if (req.method === 'GET' && url.pathname.startsWith('/pages/'))
      return send(200, 'text/html', `<html><body><p>${url.pathname.slice(7).replace(/[^\w/-]/g, '')}</p></body></html>`);
    send(404, 'application/json', '{"result":false}');
  });
});

// socket.io: the app joins its customer's room; acks answer from the same state as REST
const io = new Server(server, { allowEIO3: true, cors: { origin: false } });
io.on('connection', (socket) => {
  const join = (b) => { const c = auth(b || {}); if (c) socket.join(c._id); return c; };
  const own = (b) => { const c = join(b), t = c && travels[b.travel_id]; return t && t.customer_id === c._id ? t : null; };
  socket.on('customer-connected', join);
  socket.on('customer_socket_id', join);
  socket.on('customer_closed_reconnect', join);
  socket.on('customer_opened_reconnect', (b, ack) => { join(b); if (ack) ack(configAck(b || {})); });
  socket.on('customer_app_open', (b, ack) => { join(b); if (ack) ack(configAck({ ...b, secret: undefined })); });
  socket.on('track_taxi', (b, ack) => {
    const t = own(b), p = t && t.driver_pos;
    if (ack) ack(p ? { result: true, taxi_location: { location_lat: String(p[0]), location_lan: String(p[1]) } } : { result: false });
  });
  socket.on('customer_confirm_travel', (b, ack) => {
    const t = own(b), ok = !!t && ['customer_waiting', 'taxi_not_found'].includes(t.state);
    if (ok) t.state = 'searching';
    if (ack) ack({ result: { result: ok } });
  });
  socket.on('customer_cancel_travel', (b, ack) => {
    const t = own(b), ok = !!t && ['customer_waiting', 'searching', 'taxi_confirmed'].includes(t.state);
    if (ok) t.state = 'customer_canceled';
    if (ack) ack(ok);
  });
  socket.on('sos_request', (b, ack) => {
    const t = own(b), ok = !!t && t.state === 'travel_started';
    if (ok) t.sos = now();
    if (ack) ack(ok);
  });
  socket.on('customer_change_payment_type', (b, ack) => {
    const t = own(b), c = t && customers[t.customer_id];
    const ok = !!t && !t.is_paid && ['cash', 'wallet'].includes(b.payment_type);
    if (ok) t.payment_type = b.payment_type;
    if (ack) ack({ result: ok });
  });
  socket.on('update_travel_options', (b, ack) => {
    const t = own(b), ok = !!t && ['customer_waiting', 'searching', 'taxi_confirmed', 'travel_started'].includes(t.state);
    if (ok) {
      const f = fare({ ...t, ...b, service_type_id: t.service_type_id, source_lat: t.source_lat, source_lan: t.source_lan,
        destination_lat: t.destination_lat, destination_lan: t.destination_lan });
      f.cost += +b.hurrySelectedValue || 0; // the customer's raise
      const d = b.discount_code ? discount(b.discount_code, f.cost) : null;
      Object.assign(t, { second_destination_lat: num(b.second_destination_lat) || 0, second_destination_lan: num(b.second_destination_lan) || 0,
        options: b.options || t.options, cost: d ? d.amount : f.cost, discount_code: d ? b.discount_code : '', discount_amount: d ? d.discount : 0 });
      t.hurry.selectedValue = +b.hurrySelectedValue || 0;
    }
    if (ack) ack(ok);
  });
});

server.listen(PORT, HOST, () => console.log(`stand-in server on ${BASE}`));
