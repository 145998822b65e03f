#!/usr/bin/env python3
"""Stands in for the app's own server (everything under /assetplus/api/, which cannot be had here)
and for the Google Places web calls the app makes (place/autocomplete/json, place/details/json,
place/nearbysearch/json). Python 3 standard library only:

    python3 stubs/backend/server.py --port N [--dir DIR]

serves on 127.0.0.1. It keeps what the app sends in DIR/assetplus.db (SQLite), uploaded files in
DIR/uploads (served back under /assetplus/uploads/), and writes the mails it would send (password
reset codes) to DIR/outbox.txt. Lookup data is data.json, places are places.json, both beside this file.
Payment is a billing stand-in: the offers page answers unpaid; only a test's own call to the
test-only route POST /assetplus/test-only/grant-package grants a package (and so listing credits).
"""
import argparse, datetime, email.parser, email.policy, hashlib, html, json, math, os, re, secrets, sqlite3, tempfile, urllib.parse
from http.server import BaseHTTPRequestHandler, HTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = json.load(open(os.path.join(HERE, 'data.json'), encoding='utf-8'))
PLACES = json.load(open(os.path.join(HERE, 'places.json'), encoding='utf-8'))
STATES = {s['id']: s['name'] for s in DATA['states']}
CITIES = {c['id']: dict(c, state=s['id']) for s in DATA['states'] for c in s['cities']}
TYPES = {t['id']: t for t in DATA['types']}
PACKAGES = {p['id']: p for p in DATA['packages']}
PAGE = 10
IDENTITY = ('authtoken', 'auth_token', 'id', 'user_id', 'userid', 'property_id')
DB = None
DIR = None
BASE = ''
ROUTES = {}
TEST_ROUTE = '/assetplus/test-only/grant-package'

SCHEMA = '''
create table if not exists users(id integer primary key, email text unique, password text, token text, social text, data text);
create table if not exists props(id integer primary key, owner integer, data text);
create table if not exists uploads(id integer primary key, name text, kind text);
create table if not exists saved(user integer, prop integer, primary key(user, prop));
create table if not exists searches(id integer primary key, user integer, data text);
create table if not exists reviews(id integer primary key, kind text, target integer, user integer, rating real, title text, body text, created text);
create table if not exists contacts(id integer primary key, kind text, prop integer, user integer, data text, created text);
create table if not exists leads(id integer primary key, kind text, prop integer, sender integer, receiver integer, status integer, created text);
create table if not exists campaigns(id integer primary key, prop integer unique, owner integer, data text, created text);
create table if not exists bids(id integer primary key, campaign integer, prop integer, user integer, amount real, status integer, created text);
create table if not exists blocks(owner integer, user integer, prop integer, created text, primary key(owner, user, prop));
create table if not exists purchases(id integer primary key, user integer, package integer, credits integer, used integer, days integer, created text);
create table if not exists resets(email text primary key, code text);
'''

# Labels the app's screens show for the codes they send.
LABELS = {
    'furn': {'1': 'Furnished', '2': 'Unfurnished', '3': 'Semi-Furnished'},
    'age': {'1': 'New Construction', '2': 'Less than Five years', '3': '5 to 10 Years', '4': '10 to 15 Years',
            '5': '15 to 20 Years', '6': 'Above 20 years'},
    'water': {'1': '24 Hours Available', '2': '12 Hours Available', '3': '6 Hours Available', '4': '2 Hours Available',
              '5': '1 Hour Available'},
    'elec': {'1': 'No/Rare PowerCut', '2': 'Less than 2 hour PowerCut', '3': '2 to 4 hours PowerCut',
             '4': '4 to 6 hours powercut', '5': 'Over 6 Hours powercut'},
    'floor': {'1': 'Mosaic', '2': 'Vitrified', '3': 'Wooden', '4': 'Ceramic Tiles'},
    'amen': {'5': "Childrens's park", '6': 'Gym', '7': 'Lift', '8': 'Intercom', '9': 'Parking', '10': 'Security',
             '11': 'Swimming', '12': 'WIFI'},
    'yn': {'1': 'YES', '2': 'NO'},
    'trans': {'1': 'New Property', '2': 'Resale'},
    'poss': {'1': 'Under construction', '2': 'Ready to move'},
}
USER_TYPES = {'1': 'Owner', '2': 'Builder', '3': 'Agent'}
# Form-field groups as the add/edit screens read them: field=key the app submits it under[:how it is shown].
GROUPS = {
    'property_features': 'total_floors=total_floors allowed_floors=floors_construction_allowed floor_no=floor_no '
        'road_facing=width_road_facing gated_colony=gated_colony:yn boundary_wall=boundary_wall:yn '
        'any_construction=any_construction:yn no_open_sides=open_sides gas_connection=gas_connection:yn '
        'furnished_status=furnished_status:furn no_balconies=no_balconies no_bed=no_bed dining_table=dining_table:yn '
        'sofa=sofa:yn wardrobe=wardrope no_tv=no_tv no_ac=no_ac microwave=microwave:yn fridge=fridge:yn '
        'washing_machine=washing_machine:yn no_bedrooms=no_beds no_bathrooms=no_bathrooms '
        'personal_bathroom=personal_bathroom:yn personal_kitchen=personal_kitchen:yn '
        'personal_pantry=personal_pantry:yn personal_washroom=personal_washroom:yn sub_additional_features=',
    'price_details': 'base_price=base_price car_park_covered=car_park_covered car_park_open=car_park_open '
        'club_member_free=club_member_free:k club_membership=club_member covered_car_park_free=covered_car_park_free:k '
        'covered_car_parking=covered_car_park:uv core_field=core_field:k '
        'electricity_water_charge_free=electricity_water_charge_free:k eec_ffc=eec_ffc expected_price=expected_price '
        'facing_plc=facing_plc floor_plc=floor_plc ifms=ifms lac_field=lac_field:k lease_rent=lease_rent '
        'maintenance_charges=maintenance_charge:mt monthly_rent=monthly_rent open_car_park_free=open_car_park_free:k '
        'open_car_parking=open_car_park:uv other_charges=other_charge power_backup_free=power_backup_free:k '
        'power_packup=power_backup:uv price_includes=price_includes price_other_charges=price_other_charges '
        'price_square_feet=price_per_feet response_from_brokers= security_amount=security_amount '
        'service_registration_charge=service_registration_charge show_price=show_price:k stamp_duty=stamp_duty '
        'thousand_field=thousand_field:k token_amount=booking_token water_charges=electricity_water_charge '
        'water_charges_excluded=electricity_water_exclude you_wish_enter=your_wish:wish',
    'area': 'plot_area=plot_area:u corner_plot=corner_plot:k area_calculator= carpet_area=carpet_area:u '
        'super_built=super_built:u plot_breadth=plot_breadth plot_length=plot_length covered_Area=covered_area:u '
        'built_up=built_up:u',
    'flooring_amenities': 'amenities=amenities:amen flooring=flooring:floor',
    'ownership_approvals': 'approved_by= ownership_status=',
    'water_electricity': 'availability_water=available_water:water status_electricity=electricity_status:elec',
    'additional_features': 'additional_rooms=additional_room car_parking=car_park lifts_tower=lifts_tower '
        'facing=facing overlooking=overlooking multiple_available=units_available flats_floor=flats_floor',
    'description_landmarks': 'interesting_property_details=property_detail landmarks_neighbourhood=landmark',
    'property_video': 'video_link=video_link video_upload=video:photo',
    'property_availability': 'age_construction=age_Construction:age available_from_rent=rent_available '
        'available_from_sale= currently_leased=currently_leased leased_amount=monthly_rent '
        'leased_description=property_leased possession_status=possession_status '
        'sale_available_month=sale_available_month sale_available_year=sale_available_year select_date=select_date '
        'transaction_type=transaction_type',
    'add_photos': 'floor_plan=floor:photo living_room=living:photo kitchen=kitchen:photo bed_rooms=bedroom:photo '
        'bathrooms=bathroom:photo general_view=general:photo site_view=site:photo master_plan=master:photo '
        'location_map=location:photo washrooms=washroom:photo common_area=common:photo exterior_view=exterior:photo '
        'other_image=other:photo',
}
PHOTO_KEYS = [s.split('=')[1].split(':')[0] for g in ('add_photos', 'property_video') for s in GROUPS[g].split()
              if s.endswith(':photo')]


# ---- storage helpers -------------------------------------------------------------------------
def rows(sql, *args):
    out = []
    for r in DB.execute(sql, args):
        d = dict(r)
        d.update(json.loads(d.pop('data', None) or '{}'))
        out.append(d)
    return out


def one(sql, *args):
    r = rows(sql, *args)
    return r[0] if r else None


def run(sql, *args):
    c = DB.execute(sql, args)
    DB.commit()
    return c.lastrowid


def put(table, row_id, data):
    data = {k: v for k, v in data.items() if k not in ('id', 'owner', 'user')}
    run('update %s set data=? where id=?' % table, json.dumps(data), row_id)


def strip(q):
    return {k: v for k, v in q.items() if k not in IDENTITY}


def now():
    return datetime.datetime.now().strftime('%Y-%m-%d %H:%M:%S')


def num(v, default=0):
    m = re.search(r'-?\d+(\.\d+)?', str(v or '').replace(',', ''))
    return float(m.group()) if m else default


def page(items, q, key='pageno'):
    n = max(int(num(q.get(key), 1)), 1)
    return items[(n - 1) * PAGE:n * PAGE]


def ok(result):
    return {'status': 1, 'result': result}


def fail(message, status=0):
    return {'status': status, 'result': message}


def hashed(password):
    return hashlib.sha256(('assetplus:' + password).encode()).hexdigest()


def me(q):
    token = q.get('authtoken') or q.get('auth_token')
    return one('select * from users where token=?', token) if token else None


def api(*names):
    def register(f):
        for n in names:
            ROUTES[n] = f
        return f
    return register


def placeholder(name='none'):
    return BASE + '/assetplus/images/%s.png' % name


def upload_url(upload_id=None, name=None):
    u = one('select * from uploads where id=?', int(num(upload_id))) if upload_id else \
        one('select * from uploads where name=?', name) if name else None
    return BASE + '/assetplus/uploads/' + u['name'] if u else placeholder()


def store_upload(kind, filename, content):
    ext = os.path.splitext(filename or '')[1].lower()
    ext = ext if re.fullmatch(r'\.[a-z0-9]{1,5}', ext) else '.jpg'
    upload_id = run('insert into uploads(kind) values(?)', kind)
    name = '%s%d%s' % (kind, upload_id, ext)
    with open(os.path.join(DIR, 'uploads', name), 'wb') as f:
        f.write(content)
    run('update uploads set name=? where id=?', name, upload_id)
    return upload_id, name


# ---- users -----------------------------------------------------------------------------------
def fullname(u):
    return u.get('fullname') or ('%s %s' % (u.get('first_name', ''), u.get('last_name', ''))).strip()


def avatar(u):
    return upload_url(u.get('avatar')) if u.get('avatar') else placeholder()


def logo(u):
    key = 'agent_logo' if u.get('user_type') == '3' else 'builder_logo'
    return upload_url(u[key]) if u.get(key) else avatar(u)


def completed(u):
    done = u.get('first_name') and (u.get('user_type') == '1' or u.get('company_name'))
    return '1' if done else '0'


def rating(kind, target):
    r = one('select avg(rating) as a from reviews where kind=? and target=?', kind, target)
    return round(float(r['a'] or 0), 1)


def save_user(u):
    keep = {k: v for k, v in u.items() if k not in ('id', 'email', 'password', 'token', 'social')}
    run('update users set email=?, password=?, token=?, social=?, data=? where id=?',
        u['email'], u['password'], u['token'], u['social'], json.dumps(keep), u['id'])


def login_result(u):
    return {'authtoken': u['token'], 'user_id': str(u['id']), 'fullname': fullname(u), 'email': u['email'],
            'user_type': u['user_type'], 'phone': u.get('phone', ''), 'image_url': avatar(u), 'status': '1',
            'profile_completed': completed(u)}


def device(u, q):
    for k in ('device_id', 'device_token', 'device_type'):
        if k in q:
            u[k] = q[k]
    u['token'] = u['token'] or secrets.token_hex(16)
    save_user(u)
    return u


@api('register', 'socialregister')
def register(q, route):
    errors = {}
    if not re.fullmatch(r'[^@\s]+@[^@\s]+\.[^@\s]+', q.get('EmailAddress', '')):
        errors['EmailAddress'] = ['The email address is not valid.']
    if route == 'register' and not 6 <= len(q.get('password', '')) <= 12:
        errors['password'] = ['The password must be 6 to 12 characters.']
    if not re.fullmatch(r'\d{10,}', q.get('phone', '')):
        errors['phone'] = ['The phone number must have 10 digits.']
    if q.get('usertype') not in USER_TYPES:
        errors['usertype'] = ['Choose a user type.']
    if errors:
        return {'status': 0, 'result': errors}
    if one('select id from users where email=?', q['EmailAddress'].lower()):
        return fail('EmailAddress Already Exist', 2)
    social = '%s:%s' % (q.get('type'), q.get('social_login_id')) if route == 'socialregister' else None
    if social and one('select id from users where social=?', social):
        return fail('This account is already registered', 2)
    data = {'fullname': q.get('name', ''), 'phone': q['phone'], 'user_type': q['usertype'], 'hide_contact': '2',
            'hide_mobile': '2', 'created': now()}
    uid = run('insert into users(email, password, social, data) values(?, ?, ?, ?)', q['EmailAddress'].lower(),
              hashed(q.get('password') or secrets.token_hex(8)), social, json.dumps(data))
    return ok(login_result(device(one('select * from users where id=?', uid), q)))


@api('loginwithemail')
def login(q, route):
    u = one('select * from users where email=?', q.get('EmailAddress', '').lower())
    if not u or u['password'] != hashed(q.get('password', '')):
        return fail('Invalid email address or password', 2)
    return ok(login_result(device(u, q)))


@api('socialpagelogin')
def social_login(q, route):
    u = one('select * from users where social=?', '%s:%s' % (q.get('type'), q.get('social_login_id')))
    if not u:
        return fail('Not registered yet', 2)
    u = device(u, q)
    return ok({'auth_token': u['token'], 'id': str(u['id']), 'fullname': fullname(u), 'email': u['email'],
               'user_type': u['user_type'], 'image_url': avatar(u), 'active': '1', 'profile_completed': completed(u)})


@api('forgotpassword')
def forgot(q, route):
    address = (q.get('email') or q.get('EmailAddress') or '').lower()
    if not one('select id from users where email=?', address):
        return fail('This email address is not registered', 2)
    code = '%06d' % secrets.randbelow(10 ** 6)
    run('insert or replace into resets(email, code) values(?, ?)', address, code)
    with open(os.path.join(DIR, 'outbox.txt'), 'a', encoding='utf-8') as f:
        f.write('To: %s\nSubject: Reset your password\nVerification code: %s\n\n' % (address, code))
    return ok('A verification code has been sent to your email address')


@api('resetpassword')
def reset(q, route):
    address = q.get('email', '').lower()
    r = one('select * from resets where email=?', address)
    if not r or r['code'] != q.get('verification_code'):
        return fail('The verification code is not valid', 2)
    if not 6 <= len(q.get('new_password', '')) <= 12:
        return fail('The password must be 6 to 12 characters', 2)
    run('update users set password=? where email=?', hashed(q['new_password']), address)
    run('delete from resets where email=?', address)
    return ok('Your password has been changed')


# Typed (Gson) lists: their readers need a list as result even when the caller is not signed in.
TYPED_LISTS = {'savedhome', 'userlistproperty', 'managebid', 'userbidproperty', 'bidproperty', 'blockeduser',
               'activeproperty', 'requestagent', 'requestreceived', 'requestreceivedagent', 'requestsend',
               'requestsendagent', 'searchleads'}


def signed_in(f):
    def check(q, route):
        u = me(q)
        return f(q, route, u) if u else {'status': 0, 'result': [] if route in TYPED_LISTS and q['_method'] == 'GET'
                                         else 'Please log in again'}
    return check


def profile_image(u):
    return {'image_url': avatar(u), 'image_status': '1' if u.get('avatar') else '0'}


@api('profiledetails')
@signed_in
def profile(q, route, u):
    return ok(dict({k: u.get(k, '') for k in ('first_name', 'last_name', 'company_name', 'address', 'phone')},
                   fullname=fullname(u), status='1', hide_contact=u.get('hide_contact', '2'),
                   hide_mobile=u.get('hide_mobile', '2'), email=u['email'], user_type=u['user_type'],
                   **profile_image(u)))


@api('profileedit')
@signed_in
def profile_edit(q, route, u):
    for k in ('first_name', 'last_name', 'fullname', 'company_name', 'address', 'phone'):
        if k in q:
            u[k] = q[k]
    u['hide_contact'] = '1' if q.get('hide_contact') == '1' else '2'
    u['hide_mobile'] = '1' if q.get('primary_virtual') == '1' else '2'
    if q.get('avatar'):
        u['avatar'] = q['avatar']
    save_user(u)
    return ok(dict({k: u.get(k, '') for k in ('first_name', 'last_name', 'company_name', 'address', 'phone')},
                   fullname=fullname(u), profile_completed=completed(u), **profile_image(u)))


@api('changeemail')
@signed_in
def change_email(q, route, u):
    if u['password'] != hashed(q.get('password', '')):
        return fail('The password is not correct', 2)
    address = q.get('EmailAddress', '').lower()
    if not re.fullmatch(r'[^@\s]+@[^@\s]+\.[^@\s]+', address):
        return fail('The email address is not valid')
    if one('select id from users where email=? and id<>?', address, u['id']):
        return fail('EmailAddress Already Exist', 2)
    u['email'] = address
    save_user(u)
    return ok({'email': address, 'status': '1'})


@api('changepassword')
@signed_in
def change_password(q, route, u):
    if u['password'] != hashed(q.get('oldpassword', '')):
        return fail('The current password is not correct', 2)
    if q.get('newpassword') != q.get('con_password') or not 6 <= len(q.get('newpassword', '')) <= 12:
        return fail('The new passwords do not match or are not 6 to 12 characters')
    u['password'] = hashed(q['newpassword'])
    save_user(u)
    return ok({'status': '1'})


@api('imageupload')
def image_upload(q, route):
    files = [f for f in q['_files'] if f[0] == 'agent_logo']
    if not files:
        return fail('No image was sent')
    upload_id, name = store_upload('avatar', files[0][1], files[0][2])
    return ok({'imageid': upload_id, 'medium_image': upload_url(name=name)})


def place_names(u):
    return CITIES.get(int(num(u.get('city'))), {}).get('name', ''), STATES.get(int(num(u.get('state'))), '')


@api('profileforagent')
@signed_in
def agent_profile(q, route, u):
    return ok(dict({k: u.get(k, '') for k in ('company_name', 'office_address', 'state', 'city', 'operating_since',
                                              'about')}, agent_logo=logo(u), profile_completed=completed(u),
                   image_status='1' if u.get('agent_logo') else '0', service_area=u.get('service_area', []),
                   service_area_ids=u.get('service_area_ids', [])))


@api('agentprofileedit')
@signed_in
def agent_profile_edit(q, route, u):
    for k in ('first_name', 'last_name', 'company_name', 'office_address', 'state', 'city', 'fullname', 'about'):
        if k in q and (q[k] or k not in ('first_name', 'last_name')):  # the edit screen never loads the names
            u[k] = q[k]
    u['operating_since'] = q.get('operatingsince', u.get('operating_since', ''))
    if q.get('agent_logo'):
        u['agent_logo'] = q['agent_logo']
    if 'servicesareas' in q:
        u['service_area'] = [a for a in q['servicesareas'].split('|') if a]
        u['service_area_ids'] = [a for a in q.get('servicesareaids', '').split('|') if a]
    save_user(u)
    return ok({'profile_completed': completed(u)})


DEALING = {'1': 'Sale', '2': 'Rent', '1,2': 'sale,rent'}


@api('profileforbuilder')
@signed_in
def builder_profile(q, route, u):
    return ok(dict({k: u.get(k, '') for k in ('company_name', 'state', 'city', 'address1', 'address2',
                                              'builderwebsite', 'operating_since', 'description', 'typeresidential')},
                   deal_id=DEALING.get(u.get('dealing', ''), ''), property_id=u.get('propertytype', ''),
                   builder_logo=logo(u), profile_completed=completed(u),
                   image_status='1' if u.get('builder_logo') else '0'))


@api('buildprofileedit')
@signed_in
def builder_profile_edit(q, route, u):
    for k in ('first_name', 'last_name', 'company_name', 'address1', 'address2', 'builderwebsite', 'state', 'city',
              'description', 'typeresidential', 'fullname', 'dealing', 'propertytype'):
        if k in q:
            u[k] = q[k]
    u['operating_since'] = q.get('operatingsince', u.get('operating_since', ''))
    if q.get('builder_logo'):
        u['builder_logo'] = q['builder_logo']
    save_user(u)
    return ok({'first_name': u.get('first_name', ''), 'last_name': u.get('last_name', ''),
               'profile_completed': completed(u)})


# ---- lookups ---------------------------------------------------------------------------------
@api('stateapi')
def states(q, route):
    return ok([{'id': s['id'], 'name': s['name'], 'status': '1'} for s in DATA['states']])


@api('cityapi')
def cities(q, route):
    sid = int(num(q.get('state_id')))
    return ok([{'id': c['id'], 'name': c['name'], 'status': '1'} for c in CITIES.values() if c['state'] == sid])


@api('propertyfor', 'propertymethod', 'pricelist', 'sqrftlist')
def lookup(q, route):
    return ok(DATA[route])


# ---- properties ------------------------------------------------------------------------------
def prop(pid):
    return one('select * from props where id=?', int(num(pid))) if pid else None


def visible():
    return [p for p in rows('select * from props order by id desc') if p.get('status') == '1']


def type_name(p):
    return TYPES.get(int(num(p.get('property_type'))), {}).get('name', 'Property')


def city_state(p):
    return CITIES.get(int(num(p.get('city'))), {}).get('name', ''), STATES.get(int(num(p.get('state'))), '')


def title(p):
    return '%s in %s' % (type_name(p), p.get('locality') or city_state(p)[0] or p.get('search') or 'unknown place')


def slug(p):
    return '%s-%d' % (re.sub(r'[^a-z0-9]+', '-', title(p).lower()).strip('-'), p['id'])


def price(p):
    parts = num(p.get('core_field')) * 10 ** 7 + num(p.get('lac_field')) * 10 ** 5 + num(p.get('thousand_field')) * 1000
    return int(parts or num(p.get('expected_price')))


def cost(p):
    return 'Rs. {:,}'.format(price(p))


def area(p):
    for k in ('super_built', 'built_up', 'covered_area', 'plot_area', 'carpet_area'):
        if num(p.get(k)):
            return num(p[k]), '%s %s' % (p[k], p.get(k + '_unit') or 'Sq-ft')
    return 0, ''


def location(p):
    c, s = city_state(p)
    return ', '.join(x for x in (p.get('locality'), p.get('area'), c, s) if x) or 'Location not found'


def banner(p):
    return upload_url(p.get('image_id')) if p.get('image_id') and p['image_id'] != '1122' else placeholder()


def count(p, key):
    return int(num(p.get(key)))


def is_saved(u, p):
    return 1 if u and one('select 1 as x from saved where user=? and prop=?', u['id'], p['id']) else 0


def campaign(p):
    c = one('select * from campaigns where prop=?', p['id'])
    stamp = datetime.datetime.now().strftime('%Y/%m/%d %H:%M')
    if c:
        c['active'] = c.get('status') == '1' and c.get('enable_on', '') <= stamp <= c.get('disable_on', '')
    return c


def last_bid(c):
    r = one('select max(amount) as m from bids where campaign=? and status<>2', c['id']) if c else None
    return r['m'] if r and r['m'] is not None else (num(c.get('amount')) if c else 0)


def money(v):
    return ('%.2f' % v).rstrip('0').rstrip('.')


def card(p, u=None):
    """The keys every list of properties reads, under each name some list uses."""
    c, s = city_state(p)
    return {'property_id': str(p['id']), 'property_name': title(p), 'property_image': banner(p),
            'property_cost': cost(p), 'city_state': ', '.join(x for x in (c, s) if x), 'covered_area': area(p)[1],
            'bedroom_count': count(p, 'no_beds'), 'bathroom_count': count(p, 'no_bathrooms'),
            'kitchen_count': 1 if p.get('personal_kitchen') == '1' else 0, 'city': c or 'Location not found',
            'state': s or 'Location not found', 'is_saved': str(is_saved(u, p)), 'latitude': p.get('latitude') or '0',
            'longitude': p.get('longitude') or '0', 'image_url': banner(p), 'property_location': location(p)}


def form_fields(t, deal, p):
    deal_only = DATA['deal_only']
    hidden = {f for d, names in deal_only.items() if d != str(deal) for f in names.split()} - set(
        deal_only.get(str(deal), '').split())
    out = {}
    for group, specs in GROUPS.items():
        out[group] = {}
        for spec in specs.split():
            name, key_how = spec.split('=')
            key, _, how = key_how.partition(':')
            status = '3' if name in hidden else '1' if name in (t['req'] + ' ' + DATA['common_req']).split() \
                else '2' if name in (t['opt'] + ' ' + DATA['common']).split() else '3'
            v = p.get(key, '') if key else ''
            f = {'key': '', 'value': v, 'unit_key': '', 'unit_value': '', 'status': status}
            if how in ('k', 'wish'):
                f.update(key=v, value='1' if how == 'wish' and v else v)
            elif how in ('u', 'uv', 'mt'):
                f['unit_value' if how == 'uv' else 'unit_key'] = p.get(
                    'maintenance_charge_type' if how == 'mt' else key + '_unit', '')
            elif how == 'photo':
                names = [n for n in v.split(',') if n.strip()]
                f.update(key=','.join(names), value=','.join(upload_url(name=n.strip()) for n in names))
            elif how:
                f.update(key=v, value=','.join(LABELS[how][c] for c in v.split(',') if c in LABELS[how]))
            out[group][name] = f
    return out


def kv(key, value):
    return {'key': str(key), 'value': value}


@api('propertytype')
def property_types(q, route):
    deal, cat = int(num(q.get('property_deal'))), int(num(q.get('property_type')))
    return ok([{'type_name': kv(t['id'], t['name']), 'property_deal': kv(deal, DATA['propertymethod'].get(str(deal))),
                'property_type': kv(cat, DATA['propertyfor'].get(str(cat))), 'form_fields': form_fields(t, deal, {})}
               for t in DATA['types'] if t['for'] == cat and deal in t['deals']])


@api('propertyfields')
def property_fields(q, route):
    p = prop(q.get('property_id'))
    if not p:
        return ok([])
    deal, cat = p.get('property_method', ''), p.get('property_for', '')
    t = TYPES.get(int(num(p.get('property_type'))), DATA['types'][0])
    c, s = city_state(p)
    return ok([{'type_name': kv(t['id'], t['name']), 'property_deal': kv(deal, DATA['propertymethod'].get(deal, '')),
                'property_type': kv(cat, DATA['propertyfor'].get(cat, '')), 'prop_image': kv(p.get('image_id', ''), banner(p)),
                'location': {'text': p.get('search', ''), 'state': kv(p.get('state', ''), s), 'city': kv(p.get('city', ''), c),
                             'locality': p.get('locality', ''), 'area': p.get('area', ''),
                             'latitude': p.get('latitude', ''), 'longitude': p.get('longitude', '')},
                'status_featured': {'status': kv(p.get('status', '1'), ''), 'featured': kv(p.get('featured', '0'), '')},
                'form_fields': form_fields(t, int(num(deal)), p)}])


def credits_left(u):
    left = 0
    for r in rows('select * from purchases where user=?', u['id']):
        if datetime.datetime.strptime(r['created'], '%Y-%m-%d %H:%M:%S') + datetime.timedelta(days=r['days']) > \
                datetime.datetime.now():
            left += max(r['credits'] - r['used'], 0)
    return left


def use_credit(u):
    for r in rows('select * from purchases where user=? and used<credits order by id', u['id']):
        if datetime.datetime.strptime(r['created'], '%Y-%m-%d %H:%M:%S') + datetime.timedelta(days=r['days']) > \
                datetime.datetime.now():
            run('update purchases set used=used+1 where id=?', r['id'])
            return True
    return False


@api('checkcredit')
@signed_in
def check_credit(q, route, u):
    return {'status': 1, 'is_credit_available': 1 if credits_left(u) else 0}


def own_property(q, u, key='property_id'):
    p = prop(q.get(key))
    return p if p and p['owner'] == u['id'] else None


@api('addproperty')
@signed_in
def add_property(q, route, u):
    data = {k: q.get(k, '') for k in ('property_method', 'property_for', 'property_type', 'state', 'city', 'locality',
                                      'area', 'search', 'latitude', 'longitude', 'image_id')}
    if q.get('property_id'):
        p = own_property(q, u)
        if not p:
            return fail('Property not found')
        p.update(data)
        put('props', p['id'], strip(p))
        return ok({'property_id': str(p['id'])})
    if int(num(data['property_type'])) not in TYPES:
        return fail('Choose a property type')
    if not use_credit(u):
        return fail('No credits available, please buy a package')
    data.update(status='1', featured='0', created=now(), views=0)
    return ok({'property_id': str(run('insert into props(owner, data) values(?, ?)', u['id'], json.dumps(data)))})


@api('addpropertdetails', 'updateproperty')
@signed_in
def add_property_details(q, route, u):
    p = own_property(q, u)
    if not p:
        return fail('Property not found')
    was_featured = p.get('featured') == '1'
    p.update(strip({k: v for k, v in q.items() if not k.startswith('_')}))
    if p.get('featured') == '1' and not was_featured:
        start = datetime.datetime.now()
        p.update(featured_on=now(), enable_on=now(),
                 disable_on=(start + datetime.timedelta(days=30)).strftime('%Y-%m-%d %H:%M:%S'))
    put('props', p['id'], strip(p))
    return ok('Property updated successfully')


@api('bannerimage')
def banner_image(q, route):
    files = [f for f in q['_files'] if f[0] == 'img']
    if not files or not files[0][2]:
        return {'status': 2, 'result': {'message': 'No image was sent'}}
    return ok({'image_id': store_upload('banner', files[0][1], files[0][2])[0]})


@api('propertyimages')
def property_images(q, route):
    kind = re.sub(r'\W', '', q.get('image_type', 'general')) or 'general'
    names = [store_upload(kind, f[1], f[2])[1] for f in q['_files'] if f[0] == 'imagefile[]']
    return ok({'image_type': q.get('image_type', ''), 'images': names})


@api('deletepropertyimages')
@signed_in
def delete_property_image(q, route, u):
    r = one('select * from uploads where name=?', q.get('id', ''))
    used_elsewhere = [p for p in rows('select * from props where owner<>?', u['id'])
                      if r and any(r['name'] in p.get(k, '') for k in PHOTO_KEYS)]
    if not r or used_elsewhere:
        return fail('Image not found')
    run('delete from uploads where id=?', r['id'])
    os.remove(os.path.join(DIR, 'uploads', r['name']))
    for p in rows('select * from props where owner=?', u['id']):
        changed = {k: ','.join(n for n in p[k].split(',') if n.strip() != r['name']) for k in PHOTO_KEYS
                   if r['name'] in p.get(k, '')}
        if changed:
            p.update(changed)
            put('props', p['id'], strip(p))
    return ok('Image deleted')


@api('propertydetail')
def property_detail(q, route):
    u, p = me(q), prop(q.get('property_id'))
    if not p:
        return ok({})
    p['views'] = p.get('views', 0) + 1
    put('props', p['id'], strip(p))
    c = campaign(p)
    reviews = rows('select * from reviews where kind=? and target=? order by id desc', 'property', p['id'])
    comments = []
    for r in reviews:
        poster = one('select * from users where id=?', r['user']) or {}
        comments.append({'comment_id': r['id'], 'comments': r['body'], 'poster_id': r['user'],
                         'poster_image': avatar(poster), 'poster_name': fullname(poster),
                         'rating_point': int(round(r['rating']))})
    label = lambda how, key: ','.join(LABELS[how][x] for x in p.get(key, '').split(',') if x in LABELS[how])
    yes = lambda key: {'1': 'Yes', '2': 'No'}.get(p.get(key, ''), '')
    return ok({
        'property_id': p['id'], 'property_name': title(p), 'property_image': banner(p), 'property_cost': cost(p),
        'bathroom_count': count(p, 'no_bathrooms'), 'bedroom_count': count(p, 'no_beds'),
        'kitchen_count': 1 if p.get('personal_kitchen') == '1' else 0,
        'property_description': p.get('property_detail', ''), 'property_url': BASE + '/assetplus/property/' + slug(p),
        'age_Construction': label('age', 'age_Construction'), 'covered_area': area(p)[1],
        'boundary_wall': yes('boundary_wall'), 'corner_plot': yes('corner_plot'),
        'electricity_status': label('elec', 'electricity_status'), 'available_water': label('water', 'available_water'),
        'flooring': label('floor', 'flooring'), 'personal_washroom': yes('personal_washroom'),
        'gated_colony': yes('gated_colony'), 'personal_kitchen': yes('personal_kitchen'),
        'build_up_area': ('%s %s' % (p.get('built_up', ''), p.get('built_up_unit', ''))).strip(),
        'amenities': [{'name': LABELS['amen'][x], 'image_url': placeholder('amenity%s' % x)}
                      for x in p.get('amenities', '').split(',') if x in LABELS['amen']],
        'comments': comments, 'is_bid_active': 1 if c and c['active'] else 0,
        'rating_point': rating('property', p['id']), 'last_bidding_amount': money(last_bid(c)) if c else '',
        'is_saved': is_saved(u, p), 'property_owner_id': p['owner'], 'furnished_status': label('furn', 'furnished_status'),
        'possession_status': label('poss', 'possession_status'), 'personal_sofa': 1 if p.get('sofa') == '1' else 0,
        'transaction_type': label('trans', 'transaction_type'), 'property_latitude': str(num(p.get('latitude'))),
        'property_longitude': str(num(p.get('longitude'))), 'location': location(p),
        'bidstart_date': c.get('enable_on', '') if c else '', 'bid_end_date': c.get('disable_on', '') if c else ''})


@api('userlistproperty')
@signed_in
def my_properties(q, route, u):
    text = q.get('search_text', '').lower()
    mine = [p for p in rows('select * from props where owner=? order by id desc', u['id'])
            if text in (title(p) + ' ' + location(p)).lower()]
    return ok([{'property_id': str(p['id']), 'imageurl': banner(p),
                'property_for': DATA['propertyfor'].get(p.get('property_for'), ''),
                'property_method': DATA['propertymethod'].get(p.get('property_method'), ''),
                'property_type': type_name(p), 'property_status': 'Active' if p.get('status') == '1' else 'Inactive',
                'role': USER_TYPES.get(u['user_type'], ''), 'created_at': p.get('created', ''), 'slug': slug(p)}
               for p in page(mine, q, 'page_no')])


@api('activeproperty')
@signed_in
def active_properties(q, route, u):
    return ok([{'name': title(p), 'property_id': str(p['id'])} for p in visible() if p['owner'] == u['id']])


@api('deleteproperty')
@signed_in
def delete_property(q, route, u):
    p = own_property(q, u, 'prop_id')
    if not p:
        return fail('Property not found')
    for table in ('saved', 'contacts', 'leads', 'campaigns', 'bids', 'blocks'):
        run('delete from %s where prop=?' % table, p['id'])
    run('delete from reviews where kind=? and target=?', 'property', p['id'])
    run('delete from props where id=?', p['id'])
    return ok('Property deleted successfully')


@api('featuredproperty')
@signed_in
def featured(q, route, u):
    text = q.get('searchtext', '').lower()
    mine = [p for p in rows('select * from props where owner=? order by id desc', u['id'])
            if p.get('featured') == '1' and text in title(p).lower()]
    return ok([{'property_name': title(p), 'property_id': str(p['id']), 'featured_on': p.get('featured_on', ''),
                'enable_on': p.get('enable_on', ''), 'disable_on': p.get('disable_on', '')} for p in page(mine, q)])


@api('deletefeatured')
@signed_in
def delete_featured(q, route, u):
    p = own_property(q, u)
    if not p or p.get('featured') != '1':
        return fail('Featured property not found')
    p.update(featured='0', enable_on='0000-00-00 00:00:00', disable_on='0000-00-00 00:00:00')
    put('props', p['id'], strip(p))
    return ok('Property removed from featured')


# ---- home, cities, search and lists ----------------------------------------------------------
def top_cities():
    counts = {}
    for p in visible():
        counts[int(num(p.get('city')))] = counts.get(int(num(p.get('city'))), 0) + 1
    return sorted((c for c in CITIES.values() if c.get('top')), key=lambda c: -counts.get(c['id'], 0))


def city_bean(c, as_int):
    return {'location_id': c['id'] if as_int else str(c['id']), 'city_name': c['name'], 'content': c['top'],
            'location_image': placeholder('city%d' % c['id']), 'latitude': c['lat'], 'longitude': c['lng'],
            'status': 1 if as_int else '1'}


def company_users(user_type):
    return [u for u in rows('select * from users order by id') if u['user_type'] == user_type and u.get('company_name')]


@api('homepageapi')
def home(q, route):
    props = visible()
    home_card = lambda p: {k: v for k, v in card(p).items() if k in (
        'property_id', 'property_name', 'property_image', 'property_cost', 'city_state', 'covered_area',
        'bedroom_count', 'bathroom_count', 'kitchen_count')}
    section = lambda items: [home_card(p) for p in items[:PAGE]]
    return ok({'new_contstructions': section([p for p in props if p.get('possession_status') == '1']),
               'new_listings': section(props),
               'residentials': section([p for p in props if p.get('property_for') == '2']),
               'featureds': section([p for p in props if p.get('featured') == '1']),
               'most_visit': section(sorted([p for p in props if p.get('views')], key=lambda p: -p['views'])),
               'popularlocations': [city_bean(c, False) for c in top_cities()],
               'feartured_agents': [{'agent_id': str(a['id']), 'agent_company_name': a['company_name'],
                                     'agent_logo_profile': logo(a)} for a in company_users('3')[:PAGE]],
               'feartured_builders': [{'builder_id': str(b['id']), 'builder_company_name': b['company_name'],
                                       'builder_logo': logo(b)} for b in company_users('2')[:PAGE]],
               'banner_images': [placeholder(b) for b in DATA['banners']]})


@api('topcities')
def cities_top(q, route):
    return ok([city_bean(c, True) for c in top_cities()])


def matches_place(p, text):
    words = [w.strip().lower() for w in text.split(',') if w.strip() and w.strip().lower() != 'india']
    where = ' '.join((location(p), p.get('search', ''))).lower()
    return not words or words[0] in where or all(w in where for w in words)


def in_range(value, low, high):
    return (not num(low) or value >= num(low)) and (not num(high) or value <= num(high))


@api('commonsearch')
def common_search(q, route):
    u, found = me(q), []
    for p in visible():
        c = campaign(p)
        checks = [(q.get('Property_for'), p.get('property_method')), (q.get('property_method'), p.get('property_for')),
                  (q.get('property_type'), p.get('property_type')), (q.get('sale_type'), p.get('transaction_type')),
                  (q.get('possession_status'), p.get('possession_status')),
                  (q.get('bidding'), '1' if c and c['active'] else '2')]
        bhk = q.get('bhk', '')
        if all(not want or want == have for want, have in checks) and matches_place(p, q.get('property', '')) \
                and in_range(price(p), q.get('price_from'), q.get('price_to')) \
                and in_range(area(p)[0], q.get('square_fit_from'), q.get('square_fit_to')) \
                and (not bhk or (count(p, 'no_beds') >= 6 if bhk == '6' else str(count(p, 'no_beds')) == bhk)):
            found.append(p)
    ranking = {'0': lambda p: price(p), '1': lambda p: -price(p), '2': lambda p: area(p)[0], '3': lambda p: -area(p)[0]}
    if q.get('sort') in ranking:
        found.sort(key=ranking[q['sort']])
    out = []
    for p in found:
        c, s = city_state(p)
        out.append({'owner_id': str(p['owner']), 'id': str(p['id']), 'latitude': p.get('latitude') or '0',
                    'longitude': p.get('longitude') or '0', 'property_price': cost(p), 'propertytype': type_name(p),
                    'image': banner(p), 'slug': slug(p), 'no_beds': str(count(p, 'no_beds')),
                    'no_bathrooms': str(count(p, 'no_bathrooms')), 'personal_kitchen': p.get('personal_kitchen', ''),
                    'bidding': '1' if campaign(p) and campaign(p)['active'] else '2', 'city': c or 'Location not found',
                    'state': s or 'Location not found'})
    return ok(out)


@api('buyrent')
def buy_rent(q, route):
    u = me(q)
    props = [p for p in visible() if p.get('property_method') == q.get('property_for', '1')]
    ranking = {'0': lambda p: price(p), '1': lambda p: -price(p), '2': lambda p: area(p)[0], '3': lambda p: -area(p)[0]}
    if q.get('sorting') in ranking:
        props.sort(key=ranking[q['sorting']])
    return ok([card(p, u) for p in page(props, q)])


@api('buyers', 'sellerslist', 'rentalslist')
def simple_lists(q, route):
    owners = {u['id'] for u in rows('select * from users') if u['user_type'] == '1'}
    rule = {'buyers': lambda p: p.get('property_method') == '1', 'rentalslist': lambda p: p.get('property_method') == '2',
            'sellerslist': lambda p: p['owner'] in owners}[route]
    keys = ('property_id', 'latitude', 'longitude', 'property_cost', 'property_name', 'image_url', 'bedroom_count',
            'bathroom_count', 'kitchen_count', 'is_saved', 'property_location')
    items = [{k: str(v) for k, v in card(p).items() if k in keys} for p in visible() if rule(p)]
    return ok(items) if items else fail('No properties found')


# ---- saved homes and saved searches ----------------------------------------------------------
@api('addsavedhome')
@signed_in
def save_home(q, route, u):
    p = prop(q.get('property_id'))
    if not p:
        return fail('Property not found')
    if q.get('status') == '2':
        run('delete from saved where user=? and prop=?', u['id'], p['id'])
        return fail('Property removed from saved homes', 2)
    run('insert or ignore into saved(user, prop) values(?, ?)', u['id'], p['id'])
    return ok('Property saved')


@api('savedhome')
@signed_in
def saved_homes(q, route, u):
    props = [prop(r['prop']) for r in rows('select * from saved where user=? order by rowid desc', u['id'])]
    return ok([{'property_id': str(p['id']), 'property_image': banner(p), 'property_description': p.get('property_detail', ''),
                'property_name': title(p), 'location': location(p), 'property_cost': cost(p),
                'covered_area': area(p)[1], 'build_up_area': ('%s %s' % (p.get('built_up', ''), p.get('built_up_unit', ''))).strip(),
                'property_url': BASE + '/assetplus/property/' + slug(p), 'is_saved': '1',
                'is_owner_contacted': 1 if one('select 1 as x from contacts where kind=? and prop=? and user=?',
                                               'owner', p['id'], u['id']) else 0} for p in page(props, q)])


SEARCH_KEYS = {'location': 'location', 'bidding': 'bidding', 'sale_type': 'saletype', 'bhk': 'bhk',
               'bathrooms': 'bathroom', 'property_method': 'propertymethod', 'property_for': 'property',
               'possession_status': 'possessionstatus', 'price_from': 'pricefrom', 'price_to': 'priceto',
               'square_fit_from': 'sqftfrom', 'square_fit_to': 'sqftto'}


def search_result(s):
    return dict({k: s.get(k, '') for k in SEARCH_KEYS}, id=str(s['id']), created_at=s.get('created_at', ''))


@api('addsavedsearch')
@signed_in
def add_search(q, route, u):
    data = {k: q.get(sent, '') for k, sent in SEARCH_KEYS.items()}
    data['created_at'] = now()
    return ok(search_result(one('select * from searches where id=?',
                                run('insert into searches(user, data) values(?, ?)', u['id'], json.dumps(data)))))


@api('savedsearch')
@signed_in
def saved_searches(q, route, u):
    return ok([search_result(s) for s in page(rows('select * from searches where user=? order by id desc', u['id']), q)])


def own_search(q, u):
    sid = q.get('savedsearchid') or q.get('saved_search_id') or q.get('search_id')
    return one('select * from searches where id=? and user=?', int(num(sid)), u['id'])


@api('searchdetails')
@signed_in
def search_details(q, route, u):
    s = own_search(q, u)
    if not s:
        return fail('Saved search not found')
    lists = {'bhk': {k: k if k != '6' else '6 Above' for k in '123456'},
             'bathrooms': {k: k + ' Bath' if k != '6' else '6 Above' for k in '123456'},
             'property_method': DATA['propertymethod'], 'property_for': DATA['propertyfor'],
             'price_from': DATA['pricelist'], 'price_to': DATA['pricelist'], 'square_fit_from': DATA['sqrftlist'],
             'square_fit_to': DATA['sqrftlist'], 'possession_status': LABELS['poss']}
    out = search_result(s)
    for k, labels in lists.items():
        out[k] = {s[k]: labels.get(s[k], s[k])} if s.get(k) else {}
    return ok(out)


@api('editsavedsearch')
@signed_in
def edit_search(q, route, u):
    s = own_search(q, u)
    if not s:
        return fail('Saved search not found')
    s.update({k: q[sent] for k, sent in dict(SEARCH_KEYS, sale_type='sale_type').items() if sent in q})
    put('searches', s['id'], s)
    return ok(search_result(s))


@api('deletesavedsearch')
@signed_in
def delete_search(q, route, u):
    s = own_search(q, u)
    if not s:
        return fail('Saved search not found')
    run('delete from searches where id=?', s['id'])
    return ok('Saved search deleted')


# ---- contacts and reviews --------------------------------------------------------------------
def contact(q, u, kind, p):
    data = {k: q.get(k, '') for k in ('name', 'email', 'mobile', 'user_type', 'contact_type')}
    run('insert into contacts(kind, prop, user, data, created) values(?, ?, ?, ?, ?)', kind, p['id'], u['id'],
        json.dumps(data), now())
    return data


@api('viewphone')
@signed_in
def contact_owner(q, route, u):
    p = prop(q.get('property_id'))
    if not p or p['owner'] == u['id']:
        return fail('Unable to contact the owner')
    contact(q, u, 'owner', p)
    owner = one('select * from users where id=?', p['owner'])
    return ok({'name': fullname(owner), 'phone': '' if owner.get('hide_mobile') == '1' else owner.get('phone', '')})


@api('contactagent')
@signed_in
def contact_agent(q, route, u):
    p = prop(q.get('property_id'))
    if not p:
        return fail('Unable to contact the agent')
    data = contact(q, u, 'agent', p)
    return ok({'name': data['name'], 'phone': data['mobile']})


@api('contactproperties')
@signed_in
def contacts_received(q, route, u):
    out = []
    for c in rows('select c.*, p.owner from contacts c join props p on p.id=c.prop where p.owner=? and c.kind=? '
                  'order by c.id desc', u['id'], 'owner'):
        p = prop(c['prop'])
        out.append({'propertyname': title(p), 'propertyid': str(p['id']), 'price': cost(p), 'email': c['email'],
                    'fullname': c['name'], 'Contacted_at': c['created']})
    return ok(out)


@api('addreview', 'addagentreview', 'addbuilderreview')
@signed_in
def add_review(q, route, u):
    kind, key = {'addreview': ('property', 'property_id'), 'addagentreview': ('agent', 'agent_id'),
                 'addbuilderreview': ('builder', 'builder_id')}[route]
    target = int(num(q.get(key)))
    exists = prop(target) if kind == 'property' else one('select * from users where id=?', target)
    if not exists or not 0 < num(q.get('rating')) <= 5:
        return fail('Unable to add the review')
    run('insert into reviews(kind, target, user, rating, title, body, created) values(?, ?, ?, ?, ?, ?, ?)', kind,
        target, u['id'], num(q.get('rating')), q.get('title', ''), q.get('comments') or q.get('review', ''), now())
    return ok('Thank you, your review has been submitted')


def review_blocks(kind, target):
    return [dict(r, reviewer=one('select * from users where id=?', r['user']) or {'email': ''})
            for r in rows('select * from reviews where kind=? and target=? order by id desc', kind, target)]


# ---- agents and builders ---------------------------------------------------------------------
def user_properties(uid):
    return [p for p in visible() if p['owner'] == uid]


@api('agentprofileview')
def agent_view(q, route):
    a = one('select * from users where id=?', int(num(q.get('agent_id'))))
    if not a:
        return fail('Agent not found')
    reviews, props = review_blocks('agent', a['id']), user_properties(a['id'])
    return ok({
        'agent': {'avatar': logo(a), 'fullname': fullname(a) or a['email'], 'url': BASE + '/assetplus/agent/%d' % a['id'],
                  'phone': '' if a.get('hide_mobile') == '1' else a.get('phone', ''),
                  'ratings_star': str(rating('agent', a['id']))},
        'overview': {'count': str(len(props))},
        'review': {'count': str(len(reviews)), 'block': [
            {'date': r['created'], 'reviews': r['title'], 'rate': str(r['rating']), 'reviewedby': fullname(r['reviewer']),
             'message': r['body']} for r in reviews]},
        'property': {'count': str(len(props)), 'block': [
            {'image': banner(p), 'propertyname': title(p), 'slug': slug(p), 'covered_area': area(p)[1],
             'propertymethod': DATA['propertymethod'].get(p.get('property_method'), ''),
             'covered_area_unit': p.get('covered_area_unit', ''), 'no_beds': str(count(p, 'no_beds')),
             'no_bathrooms': str(count(p, 'no_bathrooms')), 'property_price': cost(p),
             'property_for': DATA['propertyfor'].get(p.get('property_for'), ''), 'property_id': str(p['id'])}
            for p in props]},
        'about': a.get('about', ''),
        'service': [{'url': BASE + '/assetplus/area/' + urllib.parse.quote(s), 'servicearea': s}
                    for s in a.get('service_area', [])]})


@api('builderprofileview')
def builder_view(q, route):
    b = one('select * from users where id=?', int(num(q.get('builder_id'))))
    if not b:
        return fail('Builder not found')
    reviews, props = review_blocks('builder', b['id']), user_properties(b['id'])
    return ok({
        'property': [{'imageurl': banner(p), 'slug': slug(p), 'property_id': str(p['id'])} for p in props],
        'builder': {'image': logo(b), 'company_name': b.get('company_name', ''), 'fullname': fullname(b),
                    'operatingin': ', '.join(x for x in place_names(b) if x), 'rating': str(rating('builder', b['id'])),
                    'propertys_developed': [title(p) for p in props], 'url': BASE + '/assetplus/builder/%d' % b['id']},
        'about': b.get('description', ''),
        'reviews': {'count': str(len(reviews)), 'block': [
            {'commentid': str(r['id']), 'rating': str(r['rating']), 'commented_on': r['created'], 'title': r['title'],
             'reviewed_user_name': fullname(r['reviewer']), 'message': r['body'], 'prop_user_fullname': fullname(b),
             'prop_user_avatar': avatar(r['reviewer'])} for r in reviews]},
        'locality': {'block': []}})


def agents():
    return [a for a in rows('select * from users order by id') if a['user_type'] == '3']


@api('findanagent')
def find_agent(q, route):
    return ok([{'user_id': a['id'], 'about': a.get('about', ''), 'address': a.get('office_address', ''), 'authtoken': '',
                'company_name': a.get('company_name', ''), 'first_name': a.get('first_name', ''),
                'fullname': fullname(a), 'image_url': logo(a), 'last_name': a.get('last_name', ''),
                'operating_since': a.get('operating_since', ''), 'phone': a.get('phone', ''),
                'rating_count': rating('agent', a['id']), 'service_area': a.get('service_area', []),
                'service_area_ids': a.get('service_area_ids', []), 'status': 1} for a in page(agents(), q)])


@api('searchagent')
def search_agent(q, route):
    name, company = q.get('agentname', '').lower(), q.get('company_name', '').lower()
    found = [a for a in agents() if name in fullname(a).lower() and company in a.get('company_name', '').lower()
             and q.get('state', '') in ('', '-1', a.get('state')) and q.get('city', '') in ('', '-1', a.get('city'))]
    return ok([{'id': str(a['id']), 'fullname': fullname(a), 'avatar': logo(a), 'city': place_names(a)[0] or 'null',
                'state': place_names(a)[1] or 'null', 'address': a.get('office_address', ''), 'phone': a.get('phone', ''),
                'rating_count': str(rating('agent', a['id'])), 'company_name': a.get('company_name', '')}
               for a in page(found, q, 'Page_number')])


# ---- leads -----------------------------------------------------------------------------------
@api('requestagent')
@signed_in
def request_agent(q, route, u):
    p = prop(q.get('property_id'))
    out = []
    for a in page([a for a in agents() if a['id'] != u['id']], q):
        city, state = place_names(a)
        sent = p and one('select 1 as x from leads where kind=? and prop=? and sender=? and receiver=?', 'owner',
                         p['id'], u['id'], a['id'])
        out.append({'agent_id': a['id'], 'agent_name': fullname(a), 'contact_status': 1 if sent else 0,
                    'agent_location': '%s %s' % (city or 'Location Not found', state or 'Location Not found'),
                    'agent_mobile_no': a.get('phone', ''), 'agent_rating_point': rating('agent', a['id']),
                    'agent_image': logo(a), 'agent_with_promoters': a.get('company_name', '')})
    return ok(out)


def new_lead(kind, p, sender, receiver):
    if not p or not receiver or receiver['id'] == sender['id']:
        return fail('Unable to send the request')
    if one('select 1 as x from leads where kind=? and prop=? and sender=? and receiver=?', kind, p['id'], sender['id'],
           receiver['id']):
        return fail('Request already sent', 2)
    run('insert into leads(kind, prop, sender, receiver, status, created) values(?, ?, ?, ?, 0, ?)', kind, p['id'],
        sender['id'], receiver['id'], now())
    return ok('Request sent successfully')


@api('sendrequesttoagent')
@signed_in
def send_request_to_agent(q, route, u):
    p, a = own_property(q, u), one('select * from users where id=?', int(num(q.get('agent_id'))))
    return new_lead('owner', p, u, a if a and a['user_type'] == '3' else None)


@api('requestfromagent')
@signed_in
def request_from_agent(q, route, u):
    p = prop(q.get('property_id'))
    return new_lead('agent', p, u, p and one('select * from users where id=?', p['owner']))


def lead_list(q, u, kind, mine, other, name_key, hidden_status=-1):
    out = []
    for lead in page(rows('select * from leads where kind=? and %s=? and status!=? order by id desc' % mine,
                          kind, u['id'], hidden_status), q):
        p, person = prop(lead['prop']), one('select * from users where id=?', lead[other]) or {}
        out.append({'request_id': lead['id'], 'property_id': p['id'], 'property_name': type_name(p),
                    'property_image_url': banner(p), 'property_url': BASE + '/assetplus/property/' + slug(p),
                    name_key: fullname(person), 'date': lead['created'][:10], 'time': lead['created'][11:16],
                    'status': lead['status']})
    return ok(out)


@api('requestreceived')
@signed_in
def requests_received(q, route, u):
    return lead_list(q, u, 'agent', 'receiver', 'sender', 'request_sender')


@api('requestreceivedagent')
@signed_in
def requests_received_agent(q, route, u):
    return lead_list(q, u, 'owner', 'receiver', 'sender', 'request_sender', 2)


@api('requestsend')
@signed_in
def requests_sent(q, route, u):
    return lead_list(q, u, 'owner', 'sender', 'receiver', 'receiver')


@api('requestsendagent')
@signed_in
def requests_sent_agent(q, route, u):
    return lead_list(q, u, 'agent', 'sender', 'receiver', 'receiver')


@api('leadrequestreceived', 'leadrequestreceivedagent')
@signed_in
def answer_request(q, route, u):
    lead = one('select * from leads where id=? and receiver=?', int(num(q.get('request_id'))), u['id'])
    if not lead or q.get('status') not in ('1', '2'):
        return fail('Request not found')
    run('update leads set status=? where id=?', int(q['status']), lead['id'])
    return ok('Request accepted' if q['status'] == '1' else 'Request rejected')


@api('deleteleadrequestsent', 'deleteleadrequestsentagent')
@signed_in
def delete_request(q, route, u):
    lead = one('select * from leads where id=? and sender=?', int(num(q.get('request_id'))), u['id'])
    if not lead:
        return fail('Request not found')
    run('delete from leads where id=?', lead['id'])
    return ok('Request deleted')


@api('searchleads')
@signed_in
def search_leads(q, route, u):
    out = []
    for p in page([p for p in visible() if p['owner'] != u['id']], q):
        lead = one('select * from leads where kind=? and prop=? and sender=?', 'agent', p['id'], u['id'])
        out.append({'property_id': p['id'], 'contact_status': 1 if lead else 0,
                    'request_status': lead['status'] if lead else 0, 'agent_id': u['id'],
                    'leads_posted': p.get('created', ''), 'property_image': banner(p), 'property_name': title(p),
                    'property_cost': cost(p), 'location': location(p), 'covered_area': area(p)[1]})
    return ok(out)


# ---- bids ------------------------------------------------------------------------------------
@api('addbidding')
@signed_in
def add_bidding(q, route, u):
    p = own_property(q, u)
    if not p:
        return fail('Choose one of your properties')
    fmt = '%Y/%m/%d %H:%M'
    try:
        if datetime.datetime.strptime(q.get('enable_on', ''), fmt) >= datetime.datetime.strptime(q.get('disable_on', ''), fmt):
            return fail('The end date must be after the start date')
    except ValueError:
        return fail('Give the start and end dates')
    if num(q.get('amount')) <= 0:
        return fail('Give the opening amount')
    data = {k: q.get(k, '') for k in ('amount', 'bid_status', 'bid_amount', 'enable_on', 'disable_on', 'status')}
    c = one('select * from campaigns where prop=?', p['id'])
    if q.get('bid_id', 'none') not in ('', 'none'):
        c = one('select * from campaigns where id=? and owner=?', int(num(q['bid_id'])), u['id'])
        if not c:
            return fail('Bidding not found')
        run('update campaigns set prop=?, data=? where id=?', p['id'], json.dumps(data), c['id'])
    elif c:
        return fail('This property already has a bidding', 2)
    else:
        run('insert into campaigns(prop, owner, data, created) values(?, ?, ?, ?)', p['id'], u['id'], json.dumps(data), now())
    return ok('Bidding saved')


def own_campaign(q, u, key):
    return one('select * from campaigns where id=? and owner=?', int(num(q.get(key))), u['id'])


@api('biddingdetails')
@signed_in
def bidding_details(q, route, u):
    c = own_campaign(q, u, 'bid_id')
    if not c:
        return fail('Bidding not found')
    return ok({'property_id': c['prop'], 'bid_from': c['enable_on'], 'bid_to': c['disable_on'],
               'bidding_status': 1 if c['status'] == '1' else 2, 'max_bid': 1 if c['bid_status'] == '1' else 0,
               'max_bid_amount': int(num(c['bid_amount'])), 'bid_amount': int(num(c['amount'])),
               'property_name': title(prop(c['prop']))})


@api('managebid')
@signed_in
def manage_bids(q, route, u):
    text = q.get('search', '').lower()
    mine = [dict(c, p=prop(c['prop'])) for c in rows('select * from campaigns where owner=? order by id desc', u['id'])]
    return ok([{'bid_id': c['id'], 'property_id': str(c['prop']), 'property_name': title(c['p']),
                'started_on': c['enable_on'], 'ended_on': c['disable_on'], 'created_on': c['created']}
               for c in page([c for c in mine if text in title(c['p']).lower()], q)])


@api('deletebidform')
@signed_in
def delete_bidding(q, route, u):
    c = own_campaign(q, u, 'property_bidding_id')
    if not c:
        return fail('Bidding not found')
    run('delete from bids where campaign=?', c['id'])
    run('delete from campaigns where id=?', c['id'])
    return ok('Bidding deleted')


@api('biddingform')
@signed_in
def place_bid(q, route, u):
    p = prop(q.get('property_id'))
    c = p and campaign(p)
    amount = num(q.get('current_bidding'), None)
    if not c or not c['active']:
        return fail('Bidding is not open for this property', 2)
    if p['owner'] == u['id']:
        return fail('You cannot bid on your own property', 2)
    if one('select 1 as x from blocks where owner=? and user=? and prop=?', p['owner'], u['id'], p['id']):
        return fail('You are blocked from bidding on this property', 2)
    has_bids = one('select 1 as x from bids where campaign=? and status<>2', c['id'])
    if amount is None or amount < last_bid(c) or (has_bids and amount == last_bid(c)):
        return fail('Your bid must be more than the last bid of %s' % money(last_bid(c)), 2)
    if c.get('bid_status') == '1' and num(c.get('bid_amount')) and amount > num(c['bid_amount']):
        return fail('Your bid must not be more than %s' % c['bid_amount'], 2)
    run('insert into bids(campaign, prop, user, amount, status, created) values(?, ?, ?, ?, 0, ?)', c['id'], p['id'],
        u['id'], amount, now())
    return ok('Your bidding added')


def bid_list(q, bids):
    out = []
    for b in page(bids, q):
        p, bidder = prop(b['prop']), one('select * from users where id=?', b['user'])
        out.append({'bid_id': b['id'], 'user_id': b['user'], 'property_id': p['id'], 'bid_price': money(b['amount']),
                    'carpet_area': p.get('carpet_area', ''), 'build_up_area': count(p, 'built_up'),
                    'super_built_up_area': p.get('super_built', ''), 'covered_area': p.get('covered_area', ''),
                    'plot_length': p.get('plot_length', ''), 'plot_breadth': p.get('plot_breadth', ''),
                    'plot_area': p.get('plot_area', ''), 'price_per_feet': count(p, 'price_per_feet'),
                    'property_price': cost(p), 'bid_status': b['status'], 'bid_on': b['created'],
                    'fullname': fullname(bidder), 'phone': bidder.get('phone', ''), 'property_name': title(p),
                    'location': location(p), 'prop_image': banner(p), 'prop_desc': p.get('property_detail', ''),
                    'slug': slug(p), 'is_user_blocked': 1 if one('select 1 as x from blocks where owner=? and user=? and prop=?',
                                                                 p['owner'], b['user'], p['id']) else 0})
    return ok(out)


@api('userbidproperty')
@signed_in
def bids_received(q, route, u):
    bids = rows('select b.* from bids b join props p on p.id=b.prop where p.owner=? order by b.id desc', u['id'])
    return bid_list(q, [b for b in bids if not q.get('property_id') or str(b['prop']) == q['property_id']])


@api('bidproperty')
@signed_in
def my_bids(q, route, u):
    return bid_list(q, rows('select * from bids where user=? order by id desc', u['id']))


def bid_on_my_property(q, u):
    b = one('select * from bids where id=?', int(num(q.get('bid_id'))))
    return b if b and prop(b['prop'])['owner'] == u['id'] else None


@api('statusbid')
@signed_in
def answer_bid(q, route, u):
    b = bid_on_my_property(q, u)
    if not b or q.get('status') not in ('1', '2'):
        return fail('Bid not found')
    run('update bids set status=? where id=?', int(q['status']), b['id'])
    return ok('Bid accepted' if q['status'] == '1' else 'Bid rejected')


@api('removebid')
@signed_in
def remove_bid(q, route, u):
    b = bid_on_my_property(q, u) or one('select * from bids where id=? and user=?', int(num(q.get('bid_id'))), u['id'])
    if not b:
        return fail('Bid not found')
    run('delete from bids where id=?', b['id'])
    return ok('Bid removed')


@api('blockbiddinguser', 'blockeduser')
@signed_in
def block_user(q, route, u):
    if route == 'blockeduser' and q['_method'] == 'GET':
        out = []
        for b in rows('select * from blocks where owner=? order by created desc', u['id']):
            p, user = prop(b['prop']), one('select * from users where id=?', b['user']) or {}
            out.append({'user_id': b['user'], 'user_name': fullname(user), 'property_id': str(b['prop']),
                        'property_name': title(p), 'blocked_on': b['created']})
        return ok(out)
    p, other = own_property(q, u, 'prop_id'), int(num(q.get('block_userid')))
    if not p or not one('select id from users where id=?', other):
        return fail('Unable to change the block')
    if q.get('type') == 'remove' or route == 'blockeduser':
        run('delete from blocks where owner=? and user=? and prop=?', u['id'], other, p['id'])
        return ok('User unblocked')
    run('insert or ignore into blocks(owner, user, prop, created) values(?, ?, ?, ?)', u['id'], other, p['id'], now())
    return ok('User blocked')


# ---- packages --------------------------------------------------------------------------------
@api('mypackages')
@signed_in
def my_packages(q, route, u):
    out = []
    for r in page(rows('select * from purchases where user=? order by id desc', u['id']), q):
        ends = datetime.datetime.strptime(r['created'], '%Y-%m-%d %H:%M:%S') + datetime.timedelta(days=r['days'])
        out.append({'packageid': str(r['package']), 'credits': str(r['credits']), 'noofdays': str(r['days']),
                    'used_credits': str(r['used']), 'purchased_on': r['created'],
                    'status': 'Active' if ends > datetime.datetime.now() and r['used'] < r['credits'] else 'Expired'})
    return ok(out)


@api(TEST_ROUTE)
def grant_package(q, route):
    """For tests only: what a completed payment would do. The app never calls it."""
    u = one('select * from users where id=? or email=?', int(num(q.get('user_id'))), q.get('email', '').lower())
    pack = PACKAGES.get(int(num(q.get('package_id'), 1)))
    if not u or not pack:
        return fail('Unknown user or package')
    run('insert into purchases(user, package, credits, used, days, created) values(?, ?, ?, 0, ?, ?)', u['id'],
        pack['id'], pack['credits'], pack['days'], now())
    return ok({'user_id': str(u['id']), 'credits_left': credits_left(u)})


def web_page(title_text, body):
    return ('<!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">'
            '<title>%s</title></head><body><h1>%s</h1>%s</body></html>' % (title_text, title_text, body)).encode()


PAGES = {
    'pages/terms-condition': ('Terms and Conditions', '<p>Listings are published by their owners, agents and builders, '
                              'who answer for what they state. Buyers should check every property before paying. '
                              'Reviews are the views of their authors. Accounts used to mislead others are closed.</p>'),
    'pages/privacy-policy': ('Privacy Policy', '<p>We keep the details you give us (name, email, phone, listings, '
                             'searches, bids and reviews) to run the service. Your phone number is shown to people '
                             'who contact you unless you hide it in your profile. We do not sell your details.</p>'),
}


def offers(q):
    u = one('select * from users where id=? and token=?', int(num(q.get('user_id'))), q.get('authtoken', ''))
    if not u:
        return web_page('Offers', '<p>Please log in again.</p>')
    if q.get('package'):
        return web_page('Payment not completed', '<p>No payment was taken, so the package is not active. '
                                             'No payment provider is connected to this server.</p>')
    rows_html = ''.join('<li>%s: %d credits for %d days, Rs. %s <a href="?%s">Buy</a></li>' % (
        html.escape(p['name']), p['credits'], p['days'], p['price'], html.escape(urllib.parse.urlencode(
            {'authtoken': q['authtoken'], 'user_id': q['user_id'], 'package': p['id']}))) for p in DATA['packages'])
    return web_page('Offers', '<p>Credits left: %d</p><ul>%s</ul>' % (credits_left(u), rows_html))



# ---- calculator pages (the app shows them in a WebView and hands them its figures as query values; the form sends them again)
def monthly_payment(loan, rate, years):
    r, n = rate / 1200, years * 12
    return loan / n if not r else loan * r / (1 - (1 + r) ** -n)


def calculator(route, q):
    fields = {'mortgage': [('price', 'Home price', 200000), ('down', 'Down payment', 40000), ('rate', 'Interest rate (%)', 4.5),
                           ('years', 'Term (years)', 30), ('tax', 'Property tax', 0), ('insurance', 'Insurance', 0),
                           ('hoa', 'HOA dues', 0), ('others', 'Others', 0)],
              'affordability-calculator': [('income', 'Annual income', 60000), ('debts', 'Monthly debts', 500),
                                           ('down', 'Down payment', 20000), ('dti', 'Debt to income (%)', 36),
                                           ('years', 'Term (years)', 30), ('rate', 'Interest rate (%)', 4.5)],
              'rentbuy': [('rent', 'Monthly rent', 1200), ('price', 'Home price', 200000), ('down', 'Down payment', 40000),
                          ('rate', 'Interest rate (%)', 4.5), ('years', 'Years you stay', 7)]}[route]
    v = {key: num(q.get(key), default) for key, _, default in fields}
    years = max(v['years'], 1)
    if route == 'mortgage':
        extras = v['tax'] + v['insurance'] + v['hoa'] + v['others']
        result = 'Monthly payment: %s' % money(monthly_payment(v['price'] - v['down'], v['rate'], years) + extras)
    elif route == 'affordability-calculator':
        pay = max(v['income'] / 12 * v['dti'] / 100 - v['debts'], 0)
        loan = pay * years * 12 if not v['rate'] else pay * (1 - (1 + v['rate'] / 1200) ** (-years * 12)) / (v['rate'] / 1200)
        result = 'You can afford a house up to %s' % money(loan + v['down'])
    else:
        loan, r, months = v['price'] - v['down'], v['rate'] / 1200, years * 12
        pay = monthly_payment(loan, v['rate'], 30)
        owed = loan - pay * months if not r else loan * (1 + r) ** months - pay * ((1 + r) ** months - 1) / r
        buying, renting = pay * months - (loan - max(owed, 0)), v['rent'] * months
        result = '%s is cheaper by %s over %d years' % ('Buying' if buying < renting else 'Renting', money(abs(renting - buying)), years)
    inputs = ''.join('<p><label>%s <input name="%s" value="%s"></label></p>' % (label, key, html.escape(q.get(key, str(default))))
                     for key, label, default in fields)
    return web_page({'mortgage': 'Mortgage', 'rentbuy': 'Rent or buy'}.get(route, 'Affordability'),
                    '<form>%s<p><button>Calculate</button></p></form><h2 id="result">%s</h2>' % (inputs, result))

# ---- Google Places stand-in ------------------------------------------------------------------
def places(path, q):
    if path.endswith('place/autocomplete/json'):
        text = q.get('input', '').lower()
        found = [p for p in PLACES['places'] if text and text in p['description'].lower()]
        return {'status': 'OK' if found else 'ZERO_RESULTS', 'predictions': [
            {'place_id': p['place_id'], 'id': p['place_id'], 'description': p['description']} for p in found]}
    if path.endswith('place/details/json'):
        p = next((p for p in PLACES['places'] if p['place_id'] == q.get('placeid')), None)
        return {'status': 'OK', 'result': {'place_id': p['place_id'], 'formatted_address': p['description'], 'geometry': {
            'location': {'lat': p['lat'], 'lng': p['lng']}}}} if p else {'status': 'NOT_FOUND'}
    try:
        lat, lng = (float(x) for x in q.get('location', '').split(',')[:2])
    except ValueError:
        lat = lng = 0.0
    radius, kind = num(q.get('radius'), 5000), q.get('types', '')

    def metres(p):
        dlat, dlng = math.radians(p['lat'] - lat), math.radians(p['lng'] - lng)
        h = math.sin(dlat / 2) ** 2 + math.cos(math.radians(lat)) * math.cos(math.radians(p['lat'])) * math.sin(dlng / 2) ** 2
        return 12742000 * math.asin(math.sqrt(h))
    found = [p for p in PLACES['nearby'] if metres(p) <= radius and (not kind or kind in p['types'])]
    return {'status': 'OK' if found else 'ZERO_RESULTS', 'results': [
        {'name': p['name'], 'vicinity': p['vicinity'], 'types': p['types'],
         'geometry': {'location': {'lat': p['lat'], 'lng': p['lng']}}} for p in found]}


# ---- HTTP ------------------------------------------------------------------------------------
PNG = bytes.fromhex('89504e470d0a1a0a0000000d4948445200000001000000010802000000907753de0000000c4944415408d763d8d8'
                    'd80000034401a1b1a5b2d70000000049454e44ae426082')


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.handle_request('GET')

    def do_POST(self):
        self.handle_request('POST')

    def handle_request(self, method):
        global BASE
        BASE = 'http://' + (self.headers.get('Host') or '127.0.0.1')
        url = urllib.parse.urlsplit(self.path)
        q = {k: v[0] for k, v in urllib.parse.parse_qs(url.query, keep_blank_values=True).items()}
        q['_files'], q['_method'] = [], method
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0)) if method == 'POST' else b''
        ctype = self.headers.get('Content-Type', '')
        if ctype.startswith('multipart/form-data'):
            msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
                b'Content-Type: ' + ctype.encode() + b'\r\n\r\n' + body)
            for part in msg.iter_parts():
                name, content = part.get_param('name', header='content-disposition'), part.get_payload(decode=True)
                if part.get_filename() is None:
                    q[name] = content.decode('utf-8')
                else:
                    q['_files'].append((name, part.get_filename(), content))
        elif body:
            q.update({k: v[0] for k, v in urllib.parse.parse_qs(body.decode('utf-8'), keep_blank_values=True).items()})
        path = url.path
        route = path[len('/assetplus/api/'):] if path.startswith('/assetplus/api/') else path
        if path.startswith('/assetplus/uploads/') and os.path.isfile(os.path.join(DIR, 'uploads', os.path.basename(path))):
            with open(os.path.join(DIR, 'uploads', os.path.basename(path)), 'rb') as f:
                return self.send(f.read(), 'image/jpeg' if not path.endswith('.mp4') else 'video/mp4')
        if path.startswith('/assetplus/images/'):
            return self.send(PNG, 'image/png')
        if route in PAGES:
            return self.send(web_page(*PAGES[route]), 'text/html; charset=utf-8')
        if route in ('mortgage', 'affordability-calculator', 'rentbuy'):
            return self.send(calculator(route, q), 'text/html; charset=utf-8')
        if route == 'offers':
            return self.send(offers(q), 'text/html; charset=utf-8')
        if re.search(r'place/(autocomplete|details|nearbysearch)/json$', path):
            return self.send(json.dumps(places(path, q)).encode(), 'application/json')
        if route not in ROUTES:
            return self.send(b'{"status":0,"result":"Not found"}', 'application/json', 404)
        try:
            answer = ROUTES[route](q, route)
        except Exception as e:  # the app drops non-200 bodies, so a fault is answered as status 0
            answer = fail('Request error: %s' % e)
        self.send(json.dumps(answer, ensure_ascii=False).encode('utf-8'), 'application/json; charset=utf-8')

    def send(self, data, ctype, code=200):
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        pass


def main():
    global DB, DIR
    parser = argparse.ArgumentParser(description=__doc__.split('\n')[0])
    parser.add_argument('--port', type=int, required=True)
    parser.add_argument('--dir', help='where the database, uploads and mail outbox are kept (default: a new temp dir)')
    args = parser.parse_args()
    DIR = args.dir or tempfile.mkdtemp(prefix='assetplus-backend-')
    os.makedirs(os.path.join(DIR, 'uploads'), exist_ok=True)
    DB = sqlite3.connect(os.path.join(DIR, 'assetplus.db'))
    DB.row_factory = sqlite3.Row
    DB.executescript(SCHEMA)
    server = HTTPServer(('127.0.0.1', args.port), Handler)
    print('Backend stand-in on http://127.0.0.1:%d/assetplus/api/ (data in %s)' % (
        server.server_address[1], DIR), flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
